// Stand-in for the Google Mobile Ads SDK (not served here): the banner view base. No ad ever fills.
package a.f.b.c.a;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * A banner view. The ad network is not here, so a load gets no ad and the view stays empty.
 */
public class j extends FrameLayout {
    public f_2 adSize;
    public String adUnitId;

    public j(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
        this.adSize = size;
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    /**
     * Loads an ad for the request: none fills, so nothing is added to the view.
     */
    public void b(e_2 request) {
        Log.i("Ads", "Banner " + adUnitId + " failed to load: no fill.");
    }

    /** Destroys the banner: drops whatever it holds. */
    public void a() {
        removeAllViews();
    }

    /** Pauses the banner: an empty banner has nothing running. */
    public void c() {
    }

    /** Resumes the banner: an empty banner has nothing to restart. */
    public void d() {
    }
}
