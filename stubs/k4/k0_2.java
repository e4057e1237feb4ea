// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the ad manager. No ad ever fills.
package k4;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.of;

import e4.j_2;

/**
 * Loads ads for one ad unit. The ad network is not here, so every load reports "no fill" to the
 * listener, on the main thread.
 */
public class k0_2 {
    public final String adUnitId;
    public of listener;

    public k0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener told the outcome of loads. */
    public void W3(of listener) throws RemoteException {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void r1(b4_2 request) throws RemoteException {
        of target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.a(new j_2(j_2.NO_FILL, "No fill.")));
        }
    }
}
