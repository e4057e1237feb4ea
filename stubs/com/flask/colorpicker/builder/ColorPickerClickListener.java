// Stand-in for the colour picker library's ColorPickerClickListener (not served here): the ok-button
// listener; gets the dialog, the selected colour and the picker's colour slots.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] colors);
}
