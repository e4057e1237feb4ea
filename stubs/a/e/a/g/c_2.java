// Stand-in for the colour picker library's dialog builder (not served here): an appcompat
// AlertDialog.Builder `a` whose view is the colour grid `c`; `h` holds the initial colour.
package a.e.a.g;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    /** The dialog builder: title and buttons are set on it directly. */
    public final AlertDialog.Builder a;
    /** The colour grid shown in the dialog. */
    public final a.e.a.c_2 c;
    /** Colour slots; h[0] is the colour selected when the dialog opens (null: none). */
    public final Integer[] h = new Integer[1];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        c = new a.e.a.c_2(context);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        c.setPadding(pad, pad, pad, 0);
    }

    /** Builds the dialog, with h[0] selected in the grid. */
    public AlertDialog a() {
        if (h[0] != null) {
            c.setSelectedColor(h[0]);
        }
        if (c.getParent() != null) {
            ((ViewGroup) c.getParent()).removeView(c);
        }
        a.setView(c);
        return a.create();
    }
}
