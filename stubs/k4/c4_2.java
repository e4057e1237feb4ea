// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the size of an app open ad.
package k4;

/**
 * An ad size; k() is the full-screen size of an app open ad.
 */
public class c4_2 {
    public final boolean fullScreen;

    public c4_2(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public static c4_2 k() {
        return new c4_2(true);
    }
}
