package app.colorblend;

import android.content.DialogInterface;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

/**
 * The text dialog colour picker's "cancel" listener. onClick has no effect of its own: the dialog
 * closes and the text colour stays.
 */
public class TextColorCancelListener implements DialogInterface.OnClickListener {
    public TextColorCancelListener(BlendImageActivity.TextDialog textDialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
