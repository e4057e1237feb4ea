// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: full-screen content callback of an app open ad.
package g4;

/**
 * Told what happens to an app open ad once it is shown.
 */
public abstract class s_2 {
    /** The ad was dismissed. */
    public void g() {
    }

    /** The ad failed to show. */
    public void h() {
    }

    /** The ad was shown. */
    public void j() {
    }
}
