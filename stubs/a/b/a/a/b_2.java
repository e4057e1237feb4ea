// Stand-in for the Play install referrer client (not served here): the client, with the state and connection its caller drives.
package a.b.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The referrer client. a_5 is the state (0 disconnected, 1 connecting, 2 connected, 3 closed), b
 * the context it binds with, c_4 the bound service and d the connection to it.
 */
public class b_2 extends a_2 {
    public int a_5;
    public final Context b;
    public IBinder c_4;
    public b_3 d;

    public b_2(Context context) {
        this.b = context.getApplicationContext();
    }

    /**
     * The connection to the referrer service: records the service and the state, and tells the
     * listener.
     */
    public class b_3 implements ServiceConnection {
        public final c_2 listener;

        /** marker is not used; callers pass null. */
        public b_3(c_2 listener, Object marker) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            c_4 = service;
            a_5 = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c_4 = null;
            a_5 = 0;
            listener.b();
        }
    }
}
