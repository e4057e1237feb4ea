package app.colorblend;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

/**
 * Told when the media scan of a saved picture is done; it only logs the result.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final BlendImageActivity activity;

    public MediaScanListener(BlendImageActivity blendImageActivity) {
        activity = blendImageActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("MediaScan", "Scanned " + path + " -> " + uri);
    }
}
