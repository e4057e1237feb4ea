/*
 * Shares the tapped creation through the system chooser. The file path at the holder's position
 * becomes a FileProvider content URI, sent as ACTION_SEND with an image MIME type and URI grants.
 */
package app.colorblend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.evsadex.photoblendermixer.activity.MyCreationActivity;

import java.io.File;

public class ShareImageClickListener implements View.OnClickListener {
    public final MyCreationActivity.ImageAdapter.ImageViewHolder holder;

    @Override
    public void onClick(View view) {
        String imageFile = holder.adapter.imagePaths.get(holder.getAdapterPosition());
        Activity activity = holder.adapter.activity;
        // The provider authority is the app's package name, so it must match the FileProvider
        // authority declared in the manifest, or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(activity, holder.adapter.activity.
                getPackageName(), new File(imageFile));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setDataAndType(photoURI, "image/*");
        // The URI goes in both the data field and EXTRA_STREAM, where share targets read the
        // attachment.
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        holder.adapter.activity.startActivity(Intent.createChooser(intent, "Share image using"));
    }

    public ShareImageClickListener(MyCreationActivity.ImageAdapter.ImageViewHolder imageViewHolder, MyCreationActivity.ImageAdapter imageAdapter) {
        holder = imageViewHolder;
    }
}
