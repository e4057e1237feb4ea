// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * The flags: I8 is the background-load flag (off); an instance reads a flag's value.
 */
public class lk {
    public static final zj I8 = new zj(Boolean.FALSE);

    /** Readies the flags for the context: they are fixed here, so there is nothing to read. */
    public static void b(Context context) {
    }

    public Object a(zj flag) {
        return flag.d();
    }
}
