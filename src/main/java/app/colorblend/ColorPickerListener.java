package app.colorblend;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Told each colour tapped in the text dialog's colour picker. The colour only counts once "ok" is
 * pressed (TextColorOkListener), so onColorSelected(int) ignores its value.
 */
public class ColorPickerListener implements OnColorSelectedListener {
    public final BlendImageActivity.TextDialog owner;

    public ColorPickerListener(BlendImageActivity.TextDialog textDialog) {
        owner = textDialog;
    }

    @Override
    public void onColorSelected(int i) {
    }
}
