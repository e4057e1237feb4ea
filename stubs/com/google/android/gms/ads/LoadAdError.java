// Stand-in for the Google Mobile Ads SDK (not served here): the error a failed load reports.
package com.google.android.gms.ads;

/**
 * A load error.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
