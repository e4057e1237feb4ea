// Stand-in for the colour picker library's positive-button wrapper (not served here): a dialog click
// listener that hands the builder's selected colour to a ColorPickerClickListener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public class SelectedColorClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialogBuilder builder;
    public final ColorPickerClickListener listener;

    public SelectedColorClickListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.getSelectedColor();
        builder.initialColor[0] = color;
        listener.onClick(dialog, color, builder.initialColor.clone());
    }
}
