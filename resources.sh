#!/bin/bash
# Run by Maven in generate-sources: unpacks the aar libraries that the copy-dependencies step put in
# target/aar, puts their classes in target/classes, and compiles the app's and the libraries'
# resources with Debian's aapt into target/resources.ap_ and the libraries' R classes in target/gen.
set -e
cd "$(dirname "$0")"
rm -rf target/aar-res target/gen
mkdir -p target/classes target/gen target/aar-res
res=()
packages=()
for aar in target/aar/*.aar; do
  dir=target/aar-res/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then
    # Debian's aapt knows ids only in the <item type="id"> form.
    if [ -f "$dir/res/values/values.xml" ]; then
      sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$dir/res/values/values.xml"
    fi
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/gen -F target/resources.ap_
# The app's own R is the committed src/main/java/com/cynovio/kidssafe/R.java.
rm target/gen/com/cynovio/kidssafe/R.java
