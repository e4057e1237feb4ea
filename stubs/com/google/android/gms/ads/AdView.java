// Stand-in for the Google Mobile Ads SDK (not served here): the banner view. No ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * The banner view the screens create. The ad network is not here, so a load gets no ad and the
 * view stays empty.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.adSize = size;
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    /**
     * Loads an ad for the request: none fills, so nothing is added to the view.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "Banner " + adUnitId + " failed to load: no fill.");
    }

    /** Destroys the banner: drops whatever it holds. */
    public void destroy() {
        removeAllViews();
    }

    /** Pauses the banner: an empty banner has nothing running. */
    public void pause() {
    }

    /** Resumes the banner: an empty banner has nothing to restart. */
    public void resume() {
    }
}
