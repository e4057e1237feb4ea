// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the error a failed load reports.
package e4;

/**
 * A load error: a code and a message.
 */
public class j_2 {
    /** Code of a request that was answered with no ad. */
    public static final int NO_FILL = 3;

    public final int a;
    public final String b;

    public j_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
