// Stand-in for the Google Mobile Ads SDK (not served here): the banner view. No ad ever fills.
package a.f.b.c.a;

import android.content.Context;

/**
 * The banner view the screens create; it always stays empty.
 */
public class h_2 extends j {
    public h_2(Context context) {
        super(context);
    }
}
