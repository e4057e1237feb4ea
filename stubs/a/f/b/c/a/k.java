// Stand-in for the Google Mobile Ads SDK (not served here): full-screen content callback.
package a.f.b.c.a;

/**
 * Told what happens to a full-screen ad once it is shown.
 */
public abstract class k {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 adError) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
