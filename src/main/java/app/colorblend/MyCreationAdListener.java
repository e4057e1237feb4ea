/*
 * Opens the fullscreen viewer once a Facebook interstitial on the creations screen is dismissed;
 * every other ad callback is empty.
 */
package app.colorblend;

import android.content.Intent;

import com.evsadex.photoblendermixer.activity.FullscreenImageActivity;
import com.evsadex.photoblendermixer.activity.MyCreationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class MyCreationAdListener implements InterstitialAdListener {
    public final MyCreationActivity activity;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public MyCreationAdListener(MyCreationActivity myCreationActivity) {
        activity = myCreationActivity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, FullscreenImageActivity.class);
        intent.putExtra("imageList", activity.imagePaths);
        // ViewImageClickListener sets scrollPosition to the tapped row before the ad is shown, so
        // the viewer opens on that image with the full path list.
        intent.putExtra("position", activity.scrollPosition);
        activity.startActivity(intent);
    }
}
