package app.editor.adapters;

import android.view.View;

public class BlendClickListener implements View.OnClickListener {

    /**
     * Holds the position from bind time; each bind creates a new listener instead of updating this
     * one.
     */
    public final int position;
    public final BlendAdapter adapter;

    public BlendClickListener(BlendAdapter adapter, int position) {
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
