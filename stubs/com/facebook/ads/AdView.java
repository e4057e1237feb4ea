// Stand-in for Facebook Audience Network (not served here): a banner view. No ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * A banner view for a placement. The ad network is not here, so a load gets no ad and the view
 * stays empty.
 */
public class AdView extends FrameLayout {
    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** Loads an ad: none fills, so nothing is added to the view. */
    public void loadAd() {
        Log.i("Ads", "Banner " + placementId + " failed to load: no fill.");
    }

    /** Destroys the banner: drops whatever it holds. */
    public void destroy() {
        removeAllViews();
    }
}
