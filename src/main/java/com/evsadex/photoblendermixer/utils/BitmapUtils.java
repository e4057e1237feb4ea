package com.evsadex.photoblendermixer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers shared by several screens: loading from assets and edge fading.
 */
public class BitmapUtils {

    /**
     * Returns a copy of the bitmap whose edges fade out to transparent over px pixels: a pixel d
     * pixels in from the nearest edge keeps d/px of its alpha (all of it from px pixels in).
     */
    public static Bitmap fadeEdges(Bitmap bitmap, int px) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (px > 0) {
            for (int y = 0; y < height; y++) {
                int dy = Math.min(y, height - 1 - y);
                for (int x = 0; x < width; x++) {
                    int d = Math.min(dy, Math.min(x, width - 1 - x));
                    if (d < px) {
                        int i = y * width + x;
                        int alpha = (pixels[i] >>> 24) * d / px;
                        pixels[i] = (alpha << 24) | (pixels[i] & 0x00FFFFFF);
                    }
                }
            }
        }
        Bitmap faded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        faded.setPixels(pixels, 0, width, 0, 0, width, height);
        return faded;
    }

    /**
     * Decodes a picture from the app's assets at about size[0] x size[1]: sampled down by powers
     * of two while it stays at least that big, then scaled to fit inside it. Null when the asset
     * cannot be read.
     */
    public static Bitmap decodeAsset(Context context, int[] size, String assetPath) {
        String path = assetPath.startsWith("file:///android_asset/") ? assetPath.substring(22) : assetPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size[0] && options.outHeight / (sample * 2) >= size[1]) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) size[0] / bitmap.getWidth(), (float) size[1] / bitmap.getHeight());
        if (scale < 1f) {
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }
}
