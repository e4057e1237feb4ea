// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the ad manager's listener for an app open load.
package com.google.android.gms.internal.ads;

import e4.j_2;
import g4.a_2;

/**
 * Passes the outcome of an app open load for an ad unit on to the load callback.
 */
public class of {
    public final a_2.a_3 callback;
    public final String adUnitId;

    public of(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    /** The load failed. */
    public void a(j_2 loadAdError) {
        if (callback != null) {
            callback.a(loadAdError);
        }
    }
}
