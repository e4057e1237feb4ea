// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: creates the ad manager of one ad unit.
package k4;

import android.content.Context;

import com.google.android.gms.internal.ads.tu;

/**
 * Creates the ad manager for an ad unit and size.
 */
public class g_2 {
    public final n_2 client;
    public final c4_2 adSize;
    public final String adUnitId;

    public g_2(n_2 client, Context context, c4_2 adSize, String adUnitId, tu adapterCreator) {
        this.client = client;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    /** Returns the ad manager (a k0_2). */
    public Object d(Context context, boolean unused) {
        return new k0_2(adUnitId);
    }
}
