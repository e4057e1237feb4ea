// Stand-in for the Google Mobile Ads SDK (not served here): the callback of a full-screen ad load.
package com.google.android.gms.ads;

/**
 * Told the outcome of a load of an ad of type AdT.
 */
public abstract class AdLoadCallback<AdT> {
    /** The load gave an ad. */
    public void onAdLoaded(AdT ad) {
    }

    /** The load failed. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
