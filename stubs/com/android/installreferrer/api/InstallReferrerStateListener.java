// Stand-in for the Play install referrer client (not served here): the listener of the connection, InstallReferrerStateListener.
package com.android.installreferrer.api;

/**
 * Told how the connection to the referrer service goes; both do nothing unless overridden.
 */
public interface InstallReferrerStateListener {
    /** Setup finished with the response code (0 = connected). */
    default void onInstallReferrerSetupFinished(int responseCode) {
    }

    /** The service went away. */
    default void onInstallReferrerServiceDisconnected() {
    }
}
