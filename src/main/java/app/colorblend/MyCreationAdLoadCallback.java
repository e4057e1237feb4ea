/*
 * Stores an AdMob interstitial load result on the creations activity: the ad on success, null
 * after logging on failure. ViewImageClickListener checks that field for null to choose between
 * showing the ad and opening the viewer directly.
 */
package app.colorblend;

import android.util.Log;

import com.evsadex.photoblendermixer.activity.MyCreationActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MyCreationAdLoadCallback extends InterstitialAdLoadCallback {
    public final MyCreationActivity activity;


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        activity.admobInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.admobInterstitial = interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }

    public MyCreationAdLoadCallback(MyCreationActivity myCreationActivity) {
        activity = myCreationActivity;
    }


}
