// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the holder of the shared client.
package k4;

/**
 * Holds the shared ad client, b, in the instance f.
 */
public class p {
    public static final p f = new p();

    public final n_2 b = new n_2();
}
