// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: a flag.
package com.google.android.gms.internal.ads;

/**
 * A flag with its value; d() reads it.
 */
public class zj {
    public final Object a;

    public zj(Object value) {
        this.a = value;
    }

    public Object d() {
        return a;
    }
}
