// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * b is the executor for background loads.
 */
public class b40 {
    public static final Executor b = Executors.newCachedThreadPool();
}
