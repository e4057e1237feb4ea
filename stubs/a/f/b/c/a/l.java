// Stand-in for the Google Mobile Ads SDK (not served here): the error a failed load reports.
package a.f.b.c.a;

/**
 * A load error; b is its message.
 */
public class l extends a_2 {
    /** Code of a request that was answered with no ad. */
    public static final int NO_FILL = 3;

    public l(int code, String message) {
        super(code, message);
    }
}
