// Stand-in for the colour picker library's ColorPickerDialogBuilder (not served here): an
// appcompat AlertDialog.Builder `dialogBuilder` whose view is the colour grid `colorPickerView`;
// `initialColor` holds the initial colour.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    /** The dialog builder: title and buttons are set on it directly. */
    public final AlertDialog.Builder dialogBuilder;
    /** The colour grid shown in the dialog. */
    public final ColorPickerView colorPickerView;
    /** Colour slots; initialColor[0] is the colour selected when the dialog opens (null: none). */
    public final Integer[] initialColor = new Integer[1];

    public ColorPickerDialogBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        colorPickerView.setPadding(pad, pad, pad, 0);
    }

    /** Builds the dialog, with initialColor[0] selected in the grid. */
    public AlertDialog build() {
        if (initialColor[0] != null) {
            colorPickerView.setSelectedColor(initialColor[0]);
        }
        if (colorPickerView.getParent() != null) {
            ((ViewGroup) colorPickerView.getParent()).removeView(colorPickerView);
        }
        dialogBuilder.setView(colorPickerView);
        return dialogBuilder.create();
    }
}
