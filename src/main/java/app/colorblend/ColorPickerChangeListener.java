package app.colorblend;

import com.evsadex.photoblendermixer.activity.ColorBlendActivity;

/**
 * Keeps no reference to the dialog, and a(int) ignores its value.
 */
public class ColorPickerChangeListener implements a.e.a.e_2 {
    public ColorPickerChangeListener(ColorBlendActivity.ColorPickerDialog colorPickerDialog) {
    }

    @Override
    public void a(int i) {
    }
}
