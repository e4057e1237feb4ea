/*
 * Dialog button handler for the color picker dialog: the constructor keeps no reference to the
 * dialog and onClick does nothing.
 */
package app.colorblend;

import android.content.DialogInterface;

import com.evsadex.photoblendermixer.activity.ColorBlendActivity;

public class ColorDialogClickListener implements DialogInterface.OnClickListener {
    public ColorDialogClickListener(ColorBlendActivity.ColorPickerDialog colorPickerDialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
