/*
 * Draws the view into an ARGB bitmap of its current size, writes it as PNG to screenshot.png in
 * the app's external files directory, then offers it through a chooser with a content URI and read
 * permission. The file name is fixed, so each share overwrites the previous image; if the write
 * fails, the error is logged and nothing is shared.
 */
package com.cynovio.kidssafe.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Shares a picture of a view through the app's FileProvider
public class Sharer {
    public static void ShareView(View view, Context context, String title) {
        // The view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(context.getExternalFilesDir(null), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            GlobalSettings.Log(e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, "com.cynovio.kidssafe.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
