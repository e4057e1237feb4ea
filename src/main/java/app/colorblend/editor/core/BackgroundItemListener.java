/*
 * Links taps on the background list to the blend editor. The tapped row's position indexes
 * activity.bgIds, and that resource becomes the frame image, so the list's rows must be bound in
 * bgIds order.
 */
package app.colorblend.editor.core;

import android.view.View;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

import app.colorblend.editor.listeners.RecyclerItemClickListener;

/**
 * A tap on a background row makes that background the frame image.
 */
public class BackgroundItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final BlendImageActivity activity;

    public BackgroundItemListener(BlendImageActivity blendImageActivity) {
        activity = blendImageActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 2 shows bgIds.get(2).
        activity.frameImage.setImageResource(activity.bgIds.get(position));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
