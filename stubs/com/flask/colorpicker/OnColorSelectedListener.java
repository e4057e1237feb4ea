// Stand-in for the colour picker library's OnColorSelectedListener (not served here): told each
// colour the user picks in the picker view.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
