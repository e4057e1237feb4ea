// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the data a request sends.
package k4;

/**
 * The data sent with a load; a plain request carries none.
 */
public class k2_2 {
}
