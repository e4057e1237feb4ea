/*
 * Binds a list of drawable resource ids into thumbnail rows, each loaded through Glide at 100x100,
 * and marks one row as selected. The selection lives in selectedPosition. BlendClickListener
 * rewrites it on a click, then asks the adapter to rebind the old and new rows. Each bind compares
 * its own position with it to choose the grey_500 or grey_300 background.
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

public class BlendAdapter extends RecyclerView.Adapter {

    public BlendImageActivity activity;
    public ArrayList<Integer> items;
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    public int selectedPosition = 0;

    public BlendAdapter(BlendImageActivity blendImageActivity, ArrayList<Integer> arrayList) {
        this.activity = blendImageActivity;
        this.items = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so layout_ attributes on the root of item_bg are not resolved
        // against the RecyclerView.
        return new BlendViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bg, null));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BlendViewHolder blendViewHolder = (BlendViewHolder) viewHolder;
        Glide.with(this.activity).load(this.items.get(position)).apply(new RequestOptions().override(100, 100)).into(blendViewHolder.image);
        blendViewHolder.itemView.setBackgroundResource(BlendAdapter.this.selectedPosition == position ? R.color.grey_500 : R.color.grey_300);
        // A new listener is made on every bind, so it carries the position this holder currently
        // shows.
        blendViewHolder.itemView.setOnClickListener(new BlendClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class BlendViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BlendViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.sticker_image);
            RelativeLayout relativeLayout = view.findViewById(R.id.myBackground);
        }
    }
}
