package app.colorblend.editor.core;

import android.view.View;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

import app.colorblend.editor.listeners.RecyclerItemClickListener;
import app.editor.adapters.BlendAdapter;

/**
 * A tap on a background row makes that background the frame image and highlights the row.
 */
public class BackgroundItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final BlendImageActivity activity;

    public BackgroundItemListener(BlendImageActivity blendImageActivity) {
        activity = blendImageActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.frameImage.setImageResource(activity.bgIds.get(position));
        // Redraw the previously selected row, then select and redraw this one
        BlendAdapter adapter = (BlendAdapter) activity.bgRecycler.getAdapter();
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition = position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
