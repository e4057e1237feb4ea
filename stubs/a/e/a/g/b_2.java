// Stand-in for the colour picker library's button wrapper (not served here): a dialog click listener
// that hands the builder's selected colour to an a_2 listener.
package a.e.a.g;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    public final c_2 builder;
    public final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        builder.h[0] = color;
        listener.a(dialog, color, builder.h.clone());
    }
}
