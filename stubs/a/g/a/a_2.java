// Stand-in for the paging library's page outline container (not served here): a frame that may hold
// a page view as its first child; page adapters compare their page object with that child.
package a.g.a;

import android.content.Context;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
    public a_2(Context context) {
        super(context);
    }
}
