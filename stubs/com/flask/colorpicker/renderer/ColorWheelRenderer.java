// Stand-in for the colour picker library's ColorWheelRenderer (not served here): draws one colour
// cell of the picker grid, in the shape of its wheel type. Constructed with the type:
// new ColorWheelRenderer(type).
package com.flask.colorpicker.renderer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.flask.colorpicker.ColorPickerView;

public class ColorWheelRenderer {
    public final ColorPickerView.WHEEL_TYPE type;

    public ColorWheelRenderer(ColorPickerView.WHEEL_TYPE type) {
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
        } else if (type == ColorPickerView.WHEEL_TYPE.CIRCLE) {
            drawable.setStroke(Math.max(1, Math.round(density)), Color.GRAY);
        }
        return drawable;
    }
}
