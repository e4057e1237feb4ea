// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the creator of mediation adapters.
package com.google.android.gms.internal.ads;

/**
 * Creates mediation adapters; no adapter is here.
 */
public class tu {
}
