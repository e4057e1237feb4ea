/*
 * Holds the color-blend activity as the gallery adapter's listener, declaring no members beyond
 * that one final reference.
 */
package app.colorblend;

import com.evsadex.photoblendermixer.activity.ColorBlendActivity;

import app.gallery.adapter.GalleryAdapter;

public class ColorBlendCallback implements GalleryAdapter.GalleryListener {
    public final ColorBlendActivity activity;

    public ColorBlendCallback(ColorBlendActivity colorBlendActivity) {
        activity = colorBlendActivity;
    }
}
