/*
 * Stores the result of an AdMob interstitial load on the main activity: the loaded ad on success,
 * or null after logging the error message, so the field's null state tells whether an ad is ready.
 */
package app.colorblend;

import android.util.Log;

import com.evsadex.photoblendermixer.activity.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainAdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("MainActivity", loadAdError.getMessage());
        activity.adMobInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.adMobInterstitial = interstitialAd;
        Log.i("MainActivity", "onAdLoaded");
    }

    public MainAdLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
