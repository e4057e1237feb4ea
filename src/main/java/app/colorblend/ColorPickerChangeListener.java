package app.colorblend;

import com.evsadex.photoblendermixer.activity.ColorBlendActivity;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Keeps no reference to the dialog, and onColorSelected(int) ignores its value.
 */
public class ColorPickerChangeListener implements OnColorSelectedListener {
    public ColorPickerChangeListener(ColorBlendActivity.ColorPickerDialog colorPickerDialog) {
    }

    @Override
    public void onColorSelected(int i) {
    }
}
