// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the flag for background loads.
package com.google.android.gms.internal.ads;

/**
 * d: whether loads may run on the background executor; off.
 */
public class wl {
    public static final zj d = new zj(Boolean.FALSE);
}
