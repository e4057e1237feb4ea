// Stand-in for Facebook Audience Network (not served here): an ad error.
package com.facebook.ads;

/**
 * Why an ad failed: a code and a message.
 */
public class AdError {
    /** Code of a request that was answered with no ad. */
    public static final int NO_FILL = 1001;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
