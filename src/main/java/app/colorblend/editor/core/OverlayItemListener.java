/*
 * Links taps on the overlay list to the blend editor. The tapped row's position indexes
 * activity.overlayIds, and that resource becomes the overlay image, so the list's rows must be
 * bound in overlayIds order.
 */
package app.colorblend.editor.core;

import android.view.View;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

import app.colorblend.editor.listeners.RecyclerItemClickListener;

/**
 * A tap on an overlay row makes that overlay the overlay image.
 */
public class OverlayItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final BlendImageActivity activity;

    public OverlayItemListener(BlendImageActivity blendImageActivity) {
        activity = blendImageActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 2 shows overlayIds.get(2).
        activity.overlayImage.setImageResource(activity.overlayIds.get(position));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
