// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: an ad request.
package e4;

import k4.k2_2;

/**
 * An ad request, made from its builder; a holds the data sent with a load.
 */
public class e_2 {
    public final k2_2 a;

    public e_2(a_2 builder) {
        this.a = new k2_2();
    }

    /**
     * Builder of a request; a plain request has no options.
     */
    public static class a_2 {
    }
}
