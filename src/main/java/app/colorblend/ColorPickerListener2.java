package app.colorblend;

import android.content.DialogInterface;

import com.evsadex.photoblendermixer.activity.ColorBlendActivity;

public class ColorPickerListener2 implements a.e.a.g.a_2 {
    public final ColorBlendActivity.ColorPickerDialog owner;

    /**
     * Only the int argument is used, as the preview text color. The colors array is ignored.
     */
    @Override
    public void a(DialogInterface dialogInterface, int i, Integer[] colors) {
        owner.previewText.setTextColor(i);
    }

    public ColorPickerListener2(ColorBlendActivity.ColorPickerDialog colorPickerDialog) {
        owner = colorPickerDialog;
    }
}
