// Stand-in for the Google Mobile Ads SDK (not served here): an app open ad. None ever fills, so no instance is made.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * An app open ad: shown over an activity, telling its callback what happens.
 */
public abstract class AppOpenAd {
    /** Portrait orientation. */
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /**
     * Loads an app open ad for the ad unit. Must be called on the main thread with a context. The
     * ad network is not here, so the load reports "no fill" to loadCallback later, on the main
     * thread.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("#008 Must be called on the main UI thread.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadCallback != null) {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    /** Sets the callback told when the ad is shown and dismissed. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Shows the ad over the activity. */
    public abstract void show(Activity activity);

    /**
     * Told the outcome of an app open load.
     */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
