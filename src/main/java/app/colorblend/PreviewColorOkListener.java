/*
 * Applies the picker's confirmed color to the dialog's preview text.
 */
package app.colorblend;

import android.content.DialogInterface;

import com.evsadex.photoblendermixer.activity.ColorBlendActivity;
import com.flask.colorpicker.builder.ColorPickerClickListener;

public class PreviewColorOkListener implements ColorPickerClickListener {
    public final ColorBlendActivity.ColorPickerDialog owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int i, Integer[] colors) {
        // The int argument is the selected color and goes straight to setTextColor; the colors
        // array is not read.
        owner.previewText.setTextColor(i);
    }

    public PreviewColorOkListener(ColorBlendActivity.ColorPickerDialog colorPickerDialog) {
        owner = colorPickerDialog;
    }
}
