package app.colorblend.editor.core;

import android.view.View;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

import app.colorblend.editor.listeners.RecyclerItemClickListener;
import app.editor.adapters.OverlayAdapter;

/**
 * A tap on an overlay row makes that overlay the overlay image and highlights the row.
 */
public class OverlayItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final BlendImageActivity activity;

    public OverlayItemListener(BlendImageActivity blendImageActivity) {
        activity = blendImageActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.overlayImage.setImageResource(activity.overlayIds.get(position));
        // Redraw the previously selected row, then select and redraw this one
        OverlayAdapter adapter = (OverlayAdapter) activity.overlayRecycler.getAdapter();
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition = position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
