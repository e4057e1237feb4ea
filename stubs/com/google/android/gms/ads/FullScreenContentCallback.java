// Stand-in for the Google Mobile Ads SDK (not served here): full-screen content callback.
package com.google.android.gms.ads;

/**
 * Told what happens to a full-screen ad once it is shown.
 */
public abstract class FullScreenContentCallback {
    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}
