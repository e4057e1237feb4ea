package app.colorblend;

import android.view.View;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

/**
 * Moves the font list's highlight to this row. The font itself is set by the list's item touch
 * listener in the text dialog.
 */
public class FontClickListener implements View.OnClickListener {
    /**
     * Holds the position from bind time; each bind creates a new listener.
     */
    public final int position;
    public final BlendImageActivity.FontAdapter adapter;

    public FontClickListener(BlendImageActivity.FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Redraw the previously selected item, then select and redraw this one
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition = position);
    }
}
