// Stand-in for the image picker library's entry point (not served here): b(activity) remembers the
// activity that opens the picker, a(engine) starts the options builder d_2.
package a.a.a;

import android.app.Activity;

public class c_2 {
    public final Activity activity;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public static c_2 b(Activity activity) {
        return new c_2(activity);
    }

    /** The options builder, with the engine that draws the thumbnails. */
    public d_2 a(a.a.a.h.a.a.a_2 engine) {
        return new d_2(this, engine);
    }
}
