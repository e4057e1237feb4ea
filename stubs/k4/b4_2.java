// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: a request as handed to the ad manager.
package k4;

import android.content.Context;

/**
 * A request as the ad manager takes it: the request data and the app's package.
 */
public class b4_2 {
    public final k2_2 data;
    public final String packageName;

    public b4_2(k2_2 data, String packageName) {
        this.data = data;
        this.packageName = packageName;
    }

    public static b4_2 a(Context context, k2_2 data) {
        return new b4_2(data, context.getPackageName());
    }
}
