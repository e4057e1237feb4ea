// Stand-in for the Google Mobile Ads SDK (not served here): interstitial load callback.
package a.f.b.c.a.y;

import a.f.b.c.a.l;

/**
 * Told the outcome of an interstitial load.
 */
public abstract class b_2 {
    /** The load failed. */
    public void a(l loadAdError) {
    }

    /** The load gave an ad (an a_2). */
    public void b(Object ad) {
    }
}
