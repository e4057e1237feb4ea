// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: logging.
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Logs for the ads code.
 */
public class h40 {
    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
