// Stand-in for the Play install referrer client (not served here): the client type InstallReferrerClient.
package com.android.installreferrer.api;

/**
 * A client of the store's install referrer service.
 */
public abstract class InstallReferrerClient {
}
