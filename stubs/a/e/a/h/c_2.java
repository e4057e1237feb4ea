// Stand-in for the colour picker library's cell renderer (not served here): draws one colour cell of
// the picker grid, in the shape of its wheel type. Constructed with the type: new c_2(type).
package a.e.a.h;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class c_2 {
    public final a.e.a.c_2.b_2 type;

    public c_2(a.e.a.c_2.b_2 type) {
        this.type = type;
    }

    /** The cell for color; a selected cell gets a ring in a colour that stands out against it. */
    public Drawable cell(int color, boolean selected, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        if (selected) {
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
            drawable.setStroke(Math.round(3 * density), light ? Color.BLACK : Color.WHITE);
        } else if (type == a.e.a.c_2.b_2.CIRCLE) {
            drawable.setStroke(Math.max(1, Math.round(density)), Color.GRAY);
        }
        return drawable;
    }
}
