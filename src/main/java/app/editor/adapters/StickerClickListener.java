/*
 * Handles a tap on one StickerAdapter row by making its position the adapter's selection.
 */
package app.editor.adapters;

import android.view.View;

public class StickerClickListener implements View.OnClickListener {
    public final int position;
    public final StickerAdapter adapter;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Redraw the previously selected item, then select and redraw this one
        adapter.notifyItemChanged(adapter.selectedPosition);
        // Because the assignment is evaluated before the call, the tapped row is both recorded and
        // rebound; re-tapping the selected row rebinds it twice.
        adapter.notifyItemChanged(adapter.selectedPosition = position);
    }

}
