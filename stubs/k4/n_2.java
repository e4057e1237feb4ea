// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the client that creates ad managers.
package k4;

/**
 * The client through which ad managers are created.
 */
public class n_2 {
}
