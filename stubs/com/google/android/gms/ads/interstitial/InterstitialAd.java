// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial ad. No ad ever fills,
// unless a test sets testFill.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * An interstitial ad. Loads report "no fill" on the main thread; a test that sets testFill gets an
 * ad, which on show reports shown and then dismissed (it has no content to display).
 */
public class InterstitialAd {
    /** Test-only: when true, loads fill. Never set by the app. */
    public static boolean testFill;

    private final String adUnitId;
    private FullScreenContentCallback callback;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads an interstitial for the ad unit and reports the outcome to loadCallback later, on the
     * main thread.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Returns the callback told when the ad is shown and dismissed. */
    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    /** Sets the callback told when the ad is shown and dismissed. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad over the activity, on the next main-thread turn, so a callback set right after
     * this call is told.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
