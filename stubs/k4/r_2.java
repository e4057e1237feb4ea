// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: the holder of the flag reader.
package k4;

import com.google.android.gms.internal.ads.lk;

/**
 * Holds the flag reader, c, in the instance d.
 */
public class r_2 {
    public static final r_2 d = new r_2();

    public final lk c = new lk();
}
