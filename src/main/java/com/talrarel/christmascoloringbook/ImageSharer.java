/*
 * Shares a libGDX pixmap as a JPEG: writePostcardFile() saves postcard.jpg in the image folder, on
 * external storage if available and local otherwise. shareImage() then offers the file through a
 * chooser with a FileProvider URI. Any failure while writing posts an error toast and yields null,
 * so nothing is shared.
 */
package com.talrarel.christmascoloringbook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.galratec.framework.coloring.AssetCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class ImageSharer {
    static Activity activity;

    public static void shareImage(Activity activity, Pixmap pixmap) {
        // Set before writing, because the error path reads it through ErrorToastRunnable.
        ImageSharer.activity = activity;
        File f = writePostcardFile(pixmap);
        if ((f != null) && f.exists() && f.canRead()) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The authority must match a FileProvider in the manifest whose paths cover this file,
            // or getUriForFile throws IllegalArgumentException.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                    "com.talrarel.christmascoloringbook.fileprovider", f));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("image/jpeg");
            activity.startActivity(Intent.createChooser(share, "Choose how to send image"));
        }
    }

    private static File writePostcardFile(Pixmap pixmap) {
        File file = null;
        try {
            String folder = AssetCache.getImageFolder();
            FileHandle tempFile = Gdx.files.isExternalStorageAvailable() ? Gdx.files
                    .external(folder) : Gdx.files
                    .local(folder);
            file = tempFile.child("postcard.jpg")
                    .file();
            // createNewFile returns false when the file already exists; the old copy is then
            // deleted and created again.
            if (!file.createNewFile()) {
                file.delete();
                file.createNewFile();
            }

            int w = pixmap.getWidth();
            int h = pixmap.getHeight();
            int[] pixels = new int[w * h];
            Arrays.fill(pixels, 255);
            Bitmap bitmap = Bitmap.createBitmap(pixels, w, h,
                    Bitmap.Config.ARGB_8888);

            bitmap.copyPixelsFromBuffer(pixmap.getPixels());
            FileOutputStream stream = new FileOutputStream(file);
            // Quality 50 on the 0 to 100 scale. On failure the partial file is removed and an
            // IOException sends control to the shared catch.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)) {
                stream.flush();
                stream.close();
            } else {
                stream.close();
                if (file.exists())
                    file.delete();
                throw new IOException();
            }
        } catch (Exception e) {
            // runOnUiThread lets the toast appear even when this runs off the UI thread, and the
            // null return makes shareImage skip sharing.
            activity.runOnUiThread(new ErrorToastRunnable());
            file = null;
        }
        return file;
    }
}
