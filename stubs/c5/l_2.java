// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: argument checks.
package c5;

import android.os.Looper;

/**
 * Preconditions.
 */
public class l_2 {
    /** Throws NullPointerException with the message when the reference is null. */
    public static <T> T i(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Throws IllegalStateException with the message when not called on the main thread. */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
