/*
 * Click handler for one OverlayAdapter row that moves the adapter's selection to its stored
 * position.
 */
package app.editor.adapters;

import android.view.View;

public class OverlayClickListener implements View.OnClickListener {
    public final int position;
    public final OverlayAdapter adapter;

    public OverlayClickListener(OverlayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Redraw the previously selected item, then select and redraw this one
        adapter.notifyItemChanged(adapter.selectedPosition);
        // The assignment runs first, so the new position is stored and rebound; tapping the
        // already selected row just rebinds it twice.
        adapter.notifyItemChanged(adapter.selectedPosition = position);
    }

}
