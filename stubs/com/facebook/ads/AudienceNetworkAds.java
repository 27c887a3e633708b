// Plain stand-in for Meta Audience Network: there is nothing to initialise.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
