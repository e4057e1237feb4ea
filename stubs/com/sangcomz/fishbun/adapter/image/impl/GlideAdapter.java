// Stand-in for GlideAdapter, the image picker library's image-loading engine (not served here): decodes a
// down-sampled thumbnail of an image file into an ImageView.
package com.sangcomz.fishbun.adapter.image.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class GlideAdapter {

    /** Shows the file in the view, decoded at about size by size pixels; a file that cannot be decoded leaves the view empty. */
    public void loadThumbnail(ImageView view, File file, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= size
                && bounds.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        view.setImageBitmap(bitmap);
    }
}
