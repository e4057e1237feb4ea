/*
 * Lists sticker drawable resource ids as 100x100 Glide thumbnails in item_sticker rows and
 * highlights the row at selectedPosition. Unlike the other editor adapters it takes a plain
 * Context, which it uses only for Glide. StickerClickListener updates selectedPosition and
 * requests rebinds of the previous and tapped rows. Their backgrounds then switch between grey_500
 * and grey_300.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.evsadex.photoblendermixer.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Integer> items;
    /**
     * Initially 0, so the first sticker appears selected.
     */
    public int selectedPosition = 0;

    public StickerAdapter(Context context, ArrayList<Integer> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder blendViewHolder = (StickerViewHolder) viewHolder;
        Glide.with(this.context).load(this.items.get(position)).apply(new RequestOptions().override(100, 100)).into(blendViewHolder.image);
        blendViewHolder.itemView.setBackgroundResource(StickerAdapter.this.selectedPosition == position ? R.color.grey_500 : R.color.grey_300);
        // Each bind attaches a fresh listener holding this position.
        blendViewHolder.itemView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.sticker_image);
        }
    }
}
