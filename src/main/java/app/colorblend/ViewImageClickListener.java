/*
 * Opens a tapped creation in the fullscreen viewer, first showing an interstitial when ads apply.
 * It records the row in the activity's scrollPosition. Only when the device is online and the ads
 * model is active does it choose AdMob or Facebook by the model's type. A ready ad is shown and
 * opening the viewer is left to the ad's callbacks. When no ad is ready, or the device is offline,
 * or ads are off, the viewer opens at once with the image paths and that position.
 */
package app.colorblend;

import app.shared.util.ads.AdsTypeHelper;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.evsadex.photoblendermixer.activity.FullscreenImageActivity;
import com.evsadex.photoblendermixer.activity.MyCreationActivity;
import com.evsadex.photoblendermixer.model.AdsModel;
import com.evsadex.photoblendermixer.utils.Constant;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class ViewImageClickListener implements View.OnClickListener {
    public final MyCreationActivity.ImageAdapter.ImageViewHolder holder;

    public ViewImageClickListener(MyCreationActivity.ImageAdapter.ImageViewHolder imageViewHolder, MyCreationActivity.ImageAdapter imageAdapter) {
        this.holder = imageViewHolder;
    }

    @Override
    public void onClick(View view) {
        AdsModel adsModel;
        // Stored before any branch because the ad callbacks open the viewer later and read the
        // position from the activity, not from this holder.
        holder.adapter.activity.scrollPosition = holder.getAdapterPosition();
        // The assignment keeps the shared ads model in a local, so the status check reads the same
        // object that was null-tested.
        if (Constant.isNetworkAvailable(holder.adapter.activity) &&
                (adsModel = Constant.adsModel) != null && adsModel.isStatus()) {
            // A type other than "admob" or "facebook" falls through to the last else and opens the
            // viewer without an ad.
            boolean isAdmobAds = AdsTypeHelper.isType(Constant.adsModel,
                    "admob");
            Intent intent;
            if (isAdmobAds) {
                com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial = holder.adapter.activity.admobInterstitial;
                // Null means the last load failed or the ad was already shown (onAdShowedFullScreenContent()
                // clears it). Either way the viewer opens without an ad.
                if (admobInterstitial != null) {
                    admobInterstitial.show(holder.adapter.activity);
                    holder.adapter.activity.admobInterstitial.setFullScreenContentCallback(
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    openViewer();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // The viewer still opens, as after a dismissal.
                                    Log.d("TAG", "The ad failed to show.");
                                    openViewer();
                                }

                                // Shared by the dismissal and show-failure paths, so the viewer
                                // opens with the same list and position as the direct path.
                                private void openViewer() {
                                    Intent intent = new Intent(holder.adapter.activity,
                                            FullscreenImageActivity.class);
                                    intent.putExtra("imageList", holder.adapter.imagePaths);
                                    intent.putExtra("position", holder.
                                            adapter.activity.scrollPosition);
                                    holder.adapter.activity.startActivity(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // The next tap then opens the viewer directly until
                                    // MyCreationAdLoadCallback stores a new ad.
                                    holder.adapter.activity.admobInterstitial = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                    // Returns without opening the viewer. The callback's onAdDismissedFullScreenContent()
                    // or onAdFailedToShowFullScreenContent() does that.
                    return;
                }
                intent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
            } else if (AdsTypeHelper.isType(Constant.adsModel, "facebook")) {
                InterstitialAd interstitialAd = holder.adapter.activity.fbInterstitial;
                // A null or unloaded ad leaves nothing to show, so the viewer opens directly.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    intent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
                } else {

                    // MyCreationAdListener's dismissal handler opens the viewer with the same two
                    // extras.
                    holder.adapter.activity.fbInterstitial.show();
                    return;
                }
            } else {
                intent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
            }
            // Common tail for the three cases that found no ad to show: no AdMob ad loaded,
            // Facebook ad not ready, or another ad type.
            intent.putExtra("imageList", holder.adapter.imagePaths);
            intent.putExtra("position", holder.adapter.activity.scrollPosition);
            holder.adapter.activity.startActivity(intent);
            return;
        }
        // Reached when offline, when no ads model is set, or when its status is false.
        Intent intent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
        intent.putExtra("imageList", holder.adapter.imagePaths);
        intent.putExtra("position", holder.adapter.activity.scrollPosition);
        holder.adapter.activity.startActivity(intent);
    }
}
