// Stand-in for the Google Mobile Ads SDK (not served here): a banner size in dp.
package a.f.b.c.a;

import android.content.Context;

/**
 * A banner size: width and height in dp.
 */
public class f_2 {
    /** The standard 320x50 banner. */
    public static final f_2 e = new f_2(320, 50);

    public final int a;
    public final int b;

    public f_2(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /**
     * A banner as wide as the given width in dp: 50 dp high, up to 90 dp on wide screens.
     */
    public static f_2 a(Context context, int width) {
        return new f_2(width, Math.max(50, Math.min(90, width / 8)));
    }
}
