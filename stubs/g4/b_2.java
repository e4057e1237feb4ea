// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: a load run on a background executor.
package g4;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.internal.ads.of;

import e4.e_2;
import k4.b4_2;
import k4.k0_2;

/**
 * Loads an app open ad off the main thread; the outcome reaches the callback on the main thread.
 */
public class b_2 implements Runnable {
    public final Context context;
    public final e_2 request;
    public final a_2.a_3 callback;

    public b_2(Context context, e_2 request, a_2.a_3 callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        k0_2 adManager = new k0_2(null);
        try {
            adManager.W3(new of(callback, null));
            adManager.r1(b4_2.a(context, request.a));
        } catch (RemoteException e) {
            h40.i("#007 Could not call remote method.", e);
        }
    }
}
