/*
 * Shows asset images from a path array as thumbnails decoded at 200x200 and routes taps to a
 * colour-blend screen. Each bound row carries its asset path as its view tag, and one adapter-wide
 * click handler reads that tag. The handler acts only when listener has been set to a
 * ColorBlendCallback and that callback's activity is not showing its loading view. Frame tags then
 * change the activity's frame image, and effect tags store the effect name and run applyEffect.
 */
package app.gallery.adapter;

import app.colorblend.ColorBlendCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.activity.ColorBlendActivity;
import com.evsadex.photoblendermixer.utils.BitmapUtils;

public class GalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public String[] paths;
    public Context context;

    /**
     * Stays null until assigned, and while it is null every tap is ignored.
     */
    public GalleryListener listener = null;

    public GalleryAdapter(String[] strings, Context context) {
        this.paths = strings;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery, viewGroup, false);
        GalleryViewHolder galleryViewHolder = new GalleryViewHolder(inflate);
        // One shared handler serves all rows; the tag set in onBindViewHolder tells it which row
        // was tapped.
        inflate.setOnClickListener(this);
        return galleryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) viewHolder;
        galleryViewHolder.image.setImageBitmap(BitmapUtils.decodeAsset(context, new int[]{200, 200}, this.paths[i]));
        galleryViewHolder.itemView.setTag(this.paths[i]);
    }

    @Override
    public int getItemCount() {
        return this.paths.length;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            String tag = (String) view.getTag();
            // The empty GalleryListener serves only as a marker; any implementation other than
            // ColorBlendCallback makes this cast throw ClassCastException.
            ColorBlendCallback callback = (ColorBlendCallback) this.listener;
            // Clicks are ignored while the activity's loading view is shown
            if (callback.activity.loadingView.getVisibility() == View.GONE) {
                // Frame tags are checked first, so a tag holding both frame_ and effect_ is
                // treated as a frame; a tag with neither does nothing.
                if (tag.contains("frame_")) {
                    ColorBlendActivity activity = callback.activity;
                    if (tag.contains("00000")) {
                        activity.frameImage.setImageBitmap(null);
                    } else {
                        // The full-size frame is decoded at 1440x1440 from the tag with thumb_
                        // removed; for example, thumb_frame_1.png becomes frame_1.png.
                        activity.frameImage.setImageBitmap(BitmapUtils.decodeAsset(activity, new int[]{1440, 1440}, tag.replace("thumb_", "")));
                    }
                } else if (tag.contains("effect_")) {
                    ColorBlendActivity activity = callback.activity;
                    activity.effectName = tag;
                    // Resets the frame view's tag to "0" before the effect is applied.
                    activity.frameImage.setTag("0");
                    callback.activity.applyEffect();
                }
            }
        }
    }

    public interface GalleryListener {
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public GalleryViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.item_sticker);
        }
    }

}
