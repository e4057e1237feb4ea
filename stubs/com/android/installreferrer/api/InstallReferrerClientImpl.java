// Stand-in for the Play install referrer client (not served here): the client InstallReferrerClientImpl, with the state and connection its caller drives.
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The referrer client. clientState is the state (0 disconnected, 1 connecting, 2 connected, 3 closed),
 * applicationContext the context it binds with, referrerService the bound service and
 * serviceConnection the connection to it.
 */
public class InstallReferrerClientImpl extends InstallReferrerClient {
    public int clientState;
    public final Context applicationContext;
    public IBinder referrerService;
    public InstallReferrerServiceConnection serviceConnection;

    public InstallReferrerClientImpl(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /**
     * The connection to the referrer service: records the service and the state, and tells the
     * listener.
     */
    public class InstallReferrerServiceConnection implements ServiceConnection {
        public final InstallReferrerStateListener listener;

        public InstallReferrerServiceConnection(InstallReferrerStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            referrerService = service;
            clientState = 2;
            listener.onInstallReferrerSetupFinished(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            referrerService = null;
            clientState = 0;
            listener.onInstallReferrerServiceDisconnected();
        }
    }
}
