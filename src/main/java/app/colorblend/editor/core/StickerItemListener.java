package app.colorblend.editor.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

import app.colorblend.editor.listeners.RecyclerItemClickListener;

/**
 * A tap on a sticker row puts that sticker on the canvas as a new EditableView (in edit mode).
 */
public class StickerItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final BlendImageActivity activity;

    public StickerItemListener(BlendImageActivity blendImageActivity) {
        activity = blendImageActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.stickerIds.get(position));
        BlendImageActivity.addTextLayer(activity, bitmap);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
