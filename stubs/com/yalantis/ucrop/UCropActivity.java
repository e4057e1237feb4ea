// Stand-in for uCrop's crop screen (not served here): with no user interaction, crops the input image
// centrally to the given aspect ratio, scales it down to fit the maximum size, writes it to the output
// Uri and returns that Uri; on a failure returns result 96 with the Throwable.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops at once with no screen shown, unlike uCrop, whose crop screen lets the user move, zoom and
 * rotate the image before confirming. onCreate reads the Uris and options from the intent. crop
 * then always takes the centre of the EXIF-upright image at the given ratio, scales it down to fit
 * the maximum size and writes it. The activity then finishes with the output Uri, or with
 * RESULT_ERROR and the caught Throwable.
 */
public class UCropActivity extends Activity {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
    public static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.yalantis.ucrop.CompressionFormatName";
    public static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";
    /** Result code of a failed crop. */
    public static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            Uri input = intent.getParcelableExtra(EXTRA_INPUT_URI);
            Uri output = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be given");
            }
            crop(input, output,
                    intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(EXTRA_MAX_SIZE_Y, 0),
                    intent.getStringExtra(EXTRA_COMPRESSION_FORMAT_NAME),
                    intent.getIntExtra(EXTRA_COMPRESSION_QUALITY, 90));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
        } catch (Exception | OutOfMemoryError e) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
        }
        finish();
    }

    /**
     * Writes the centre of input with the ratio x:y (0 keeps the whole image) to output, scaled down to
     * fit maxX by maxY (0 is no limit), in the named format (JPEG when none).
     */
    public void crop(Uri input, Uri output, float x, float y, int maxX, int maxY, String formatName, int quality)
            throws IOException {
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG
                : Bitmap.CompressFormat.valueOf(formatName);
        int rotation = readRotation(input);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode image " + input);
        }
        boolean sideways = rotation == 90 || rotation == 270;
        // Sizes as seen upright.
        int width = sideways ? bounds.outHeight : bounds.outWidth;
        int height = sideways ? bounds.outWidth : bounds.outHeight;
        int cropWidth = width;
        int cropHeight = height;
        if (x > 0 && y > 0) {
            float ratio = x / y;
            if ((float) width / height > ratio) {
                cropWidth = Math.max(1, Math.round(height * ratio));
            } else {
                cropHeight = Math.max(1, Math.round(width / ratio));
            }
        }
        float scale = 1f;
        if (maxX > 0) {
            scale = Math.min(scale, (float) maxX / cropWidth);
        }
        if (maxY > 0) {
            scale = Math.min(scale, (float) maxY / cropHeight);
        }
        int outWidth = Math.max(1, Math.round(cropWidth * scale));
        int outHeight = Math.max(1, Math.round(cropHeight * scale));

        // Decode at the largest power-of-two reduction that still leaves enough pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (cropWidth / (options.inSampleSize * 2) >= outWidth && cropHeight / (options.inSampleSize * 2) >= outHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = open(input)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode image " + input);
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap upright = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            if (upright != decoded) {
                decoded.recycle();
            }
            decoded = upright;
        }
        float sampled = (float) decoded.getWidth() / width;
        int left = Math.round((width - cropWidth) / 2f * sampled);
        int top = Math.round((height - cropHeight) / 2f * sampled);
        int w = Math.max(1, Math.min(decoded.getWidth() - left, Math.round(cropWidth * sampled)));
        int h = Math.max(1, Math.min(decoded.getHeight() - top, Math.round(cropHeight * sampled)));
        Bitmap cropped = Bitmap.createBitmap(decoded, left, top, w, h);
        Bitmap result = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);

        try (OutputStream out = openOutput(output)) {
            if (!result.compress(format, quality, out)) {
                throw new IOException("Cannot write image " + output);
            }
        }
    }

    private int readRotation(Uri uri) {
        try (InputStream in = open(uri)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private InputStream open(Uri uri) throws FileNotFoundException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return in;
    }

    private OutputStream openOutput(Uri uri) throws FileNotFoundException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            return new FileOutputStream(file);
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return out;
    }
}
