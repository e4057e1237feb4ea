/*
 * Shows overlay choices, given as drawable resource ids, as Glide thumbnails scaled to 100x100 in
 * item_overlay rows, with one row highlighted. OverlayClickListener and the bind step share the
 * public selectedPosition field. A click stores the tapped position and triggers rebinds of the
 * previous and new rows. A bind paints grey_500 when its position matches and grey_300 otherwise.
 */
package app.editor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.activity.BlendImageActivity;

import java.util.ArrayList;

public class OverlayAdapter extends RecyclerView.Adapter {

    public BlendImageActivity activity;
    public ArrayList<Integer> items;
    /**
     * Defaults to 0, so row 0 is highlighted until the user taps another.
     */
    public int selectedPosition = 0;

    public OverlayAdapter(BlendImageActivity blendImageActivity, ArrayList<Integer> arrayList) {
        this.activity = blendImageActivity;
        this.items = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // No parent is passed to inflate, so the layout_ attributes on the item root are dropped.
        return new OverlayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_overlay, null));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OverlayViewHolder blendViewHolder = (OverlayViewHolder) viewHolder;
        Glide.with(this.activity).load(this.items.get(position)).apply(new RequestOptions().override(100, 100)).into(blendViewHolder.image);
        blendViewHolder.itemView.setBackgroundResource(OverlayAdapter.this.selectedPosition == position ? R.color.grey_500 : R.color.grey_300);
        // Rebuilt on each bind so the listener holds the position this holder now shows.
        blendViewHolder.itemView.setOnClickListener(new OverlayClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class OverlayViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public OverlayViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.sticker_image);
            RelativeLayout relativeLayout = view.findViewById(R.id.myBackground);
        }
    }
}
