package app.colorblend;

import android.content.DialogInterface;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;
import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * The text dialog colour picker's "ok" listener (wrapped in SelectedColorClickListener): the
 * selected colour becomes the text colour. The colors array is ignored.
 */
public class TextColorOkListener implements ColorPickerClickListener {
    public final BlendImageActivity.TextDialog owner;

    public TextColorOkListener(BlendImageActivity.TextDialog textDialog) {
        owner = textDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, Integer[] colors) {
        owner.textEdit.setTextColor(i);
    }
}
