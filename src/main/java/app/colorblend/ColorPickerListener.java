package app.colorblend;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

/**
 * Told each colour tapped in the text dialog's colour picker. The colour only counts once "ok" is
 * pressed (ColorPickerCancelListener), so a(int) ignores its value.
 */
public class ColorPickerListener implements a.e.a.e_2 {
    public final BlendImageActivity.TextDialog owner;

    public ColorPickerListener(BlendImageActivity.TextDialog textDialog) {
        owner = textDialog;
    }

    @Override
    public void a(int i) {
    }
}
