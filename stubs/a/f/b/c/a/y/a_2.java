// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial ad. No ad ever fills,
// unless a test sets testFill.
package a.f.b.c.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a.f.b.c.a.e_2;
import a.f.b.c.a.k;
import a.f.b.c.a.l;

/**
 * An interstitial ad. Loads report "no fill" on the main thread; a test that sets testFill gets an
 * ad, which on show reports shown and then dismissed (it has no content to display).
 */
public class a_2 {
    /** Test-only: when true, loads fill. Never set by the app. */
    public static boolean testFill;

    public final String adUnitId;
    public k callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads an interstitial for the ad unit and reports the outcome to loadCallback later, on the
     * main thread.
     */
    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadCallback.b(new a_2(adUnitId));
            } else {
                loadCallback.a(new l(l.NO_FILL, "No fill."));
            }
        });
    }

    /** Sets the callback told when the ad is shown and dismissed. */
    public void b(k callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad over the activity, on the next main-thread turn, so a callback set right after
     * this call is told.
     */
    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.c();
                callback.a();
            }
        });
    }
}
