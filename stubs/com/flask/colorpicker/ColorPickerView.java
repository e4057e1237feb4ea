// Stand-in for the colour picker library's ColorPickerView (not served here): a grid of colour
// cells, density cells per row; a tap selects a colour and tells the listeners.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.renderer.ColorWheelRenderer;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends LinearLayout {
    /** Wheel types; the renderer draws cells after its type. */
    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }

    /** Listeners told each selected colour. */
    public final ArrayList<OnColorSelectedListener> listeners = new ArrayList<>();
    public ColorWheelRenderer renderer = new ColorWheelRenderer(WHEEL_TYPE.FLOWER);
    public int density = 10;
    public Integer selectedColor;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rebuild();
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        rebuild();
    }

    /** Number of colours per row. */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        rebuild();
    }

    /** The selected colour, 0 when none is selected. */
    public int getSelectedColor() {
        return selectedColor == null ? 0 : selectedColor;
    }

    /** Selects color without telling the listeners. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        rebuild();
    }

    /** Selects color as a tap does, and tells the listeners. */
    public void select(int color) {
        setSelectedColor(color);
        for (OnColorSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onColorSelected(color);
        }
    }

    /** The colours, row by row: a row of greys from white to black, then rows of density hues. */
    public static List<int[]> palette(int density) {
        List<int[]> rows = new ArrayList<>();
        int[] greys = new int[density];
        for (int i = 0; i < density; i++) {
            int v = 255 - Math.round(255f * i / (density - 1));
            greys[i] = Color.rgb(v, v, v);
        }
        rows.add(greys);
        float[][] levels = {{0.25f, 1f}, {0.5f, 1f}, {0.75f, 1f}, {1f, 1f}, {1f, 0.75f}, {1f, 0.5f}};
        for (float[] level : levels) {
            int[] row = new int[density];
            for (int i = 0; i < density; i++) {
                row[i] = Color.HSVToColor(new float[]{360f * i / density, level[0], level[1]});
            }
            rows.add(row);
        }
        return rows;
    }

    /** Lays the cells out again; each cell is tagged with its colour (an Integer). */
    public void rebuild() {
        removeAllViews();
        float scale = getResources().getDisplayMetrics().density;
        int margin = Math.round(2 * scale);
        for (int[] colors : palette(density)) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int color : colors) {
                View cell = new SquareView(getContext());
                cell.setTag(color);
                cell.setBackground(renderer.cell(color, selectedColor != null && selectedColor == color, scale));
                cell.setOnClickListener(v -> select(color));
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(margin, margin, margin, margin);
                row.addView(cell, params);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** A view as high as it is wide. */
    private static class SquareView extends View {
        SquareView(Context context) {
            super(context);
            int min = Math.round(16 * context.getResources().getDisplayMetrics().density);
            setMinimumWidth(min);
            setMinimumHeight(min);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
