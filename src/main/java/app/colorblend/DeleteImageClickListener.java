/*
 * Deletes a saved creation after the user confirms. A click builds a custom dialog with no title
 * and a banner ad. Its Yes button deletes the file at the holder's adapter position, reloads the
 * activity's image list while keeping the scroll position, refreshes the adapter and asks the
 * media scanner to rescan the path. No dismisses the dialog and changes nothing.
 */
package app.colorblend;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.activity.MyCreationActivity;

import java.io.File;
import java.util.Objects;

public class DeleteImageClickListener implements View.OnClickListener {
    /**
     * The view holder whose adapter gives access to both the image paths and the owning activity.
     */
    public final MyCreationActivity.ImageAdapter.ImageViewHolder holder;

    public DeleteImageClickListener(MyCreationActivity.ImageAdapter.ImageViewHolder imageViewHolder, MyCreationActivity.ImageAdapter imageAdapter) {
        this.holder = imageViewHolder;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(holder.adapter.activity, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(true);
        dialog.show();
        TextView textTitle = dialog.findViewById(R.id.textTitle);

        TextView textDesc = dialog.findViewById(R.id.textDesc);
        TextView btnNegative = dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);
        LinearLayout linBanner = dialog.findViewById(R.id.linearAdsBanner);
        // The banner goes into the dialog's ad container, with the activity as context.
        holder.adapter.activity.loadBannerAd(linBanner, holder.adapter.activity);

        textTitle.setText("Delete image");
        textDesc.setText("Are you sure you want to delete this image?");
        btnPositive.setText("Yes");
        btnNegative.setText("No");


        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The position is read when Yes is pressed, not when the dialog opened, so it
                // names the row the holder shows at that moment.
                File file = new File(holder.adapter.imagePaths.get(holder.getAdapterPosition()));
                // A failed delete leaves the list, the scroll state and the media store untouched,
                // and shows no message.
                if (file.delete()) {
                    // Keep the scroll position while the list is reloaded
                    holder.adapter.activity.layoutState = Objects.requireNonNull(holder.adapter.activity.recyclerView.
                            getLayoutManager()).onSaveInstanceState();
                    holder.adapter.activity.loadImages();
                    holder.adapter.activity.recyclerView.getLayoutManager().onRestoreInstanceState(holder.adapter.activity.layoutState);
                    holder.adapter.notifyDataSetChanged();
                    Toast.makeText(holder.adapter.activity, "Image deleted susccessfully",
                            Toast.LENGTH_SHORT).show();
                    // Rescanning the deleted path lets the media store drop its entry, so other
                    // apps stop listing the image; the completion callback does nothing.
                    MediaScannerConnection.scanFile(holder.adapter.activity.
                                    getApplicationContext(),
                            new String[]{file.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                }
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
