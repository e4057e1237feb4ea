package app.colorblend;

import android.content.DialogInterface;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

/**
 * The text dialog colour picker's "ok" listener (wrapped in the picker's button wrapper): the
 * selected colour becomes the text colour. The colors array is ignored.
 */
public class ColorPickerCancelListener implements a.e.a.g.a_2 {
    public final BlendImageActivity.TextDialog owner;

    public ColorPickerCancelListener(BlendImageActivity.TextDialog textDialog) {
        owner = textDialog;
    }

    @Override
    public void a(DialogInterface dialogInterface, int i, Integer[] colors) {
        owner.textEdit.setTextColor(i);
    }
}
