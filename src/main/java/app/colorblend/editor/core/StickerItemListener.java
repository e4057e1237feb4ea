package app.colorblend.editor.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

import app.colorblend.editor.listeners.RecyclerItemClickListener;
import app.editor.adapters.StickerAdapter;

/**
 * A tap on a sticker row puts that sticker on the canvas as a new EditableView (in edit mode) and
 * highlights the row.
 */
public class StickerItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final BlendImageActivity activity;

    public StickerItemListener(BlendImageActivity blendImageActivity) {
        activity = blendImageActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Drawable drawable = ContextCompat.getDrawable(activity, activity.stickerIds.get(position));
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable without pixels of its own (a shape or vector) is drawn at its own size,
            // or at 200 pixels when it has none.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 200;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 200;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        BlendImageActivity.addTextLayer(activity, bitmap);
        // Redraw the previously selected row, then select and redraw this one
        StickerAdapter adapter = (StickerAdapter) activity.stickerRecycler.getAdapter();
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition = position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
