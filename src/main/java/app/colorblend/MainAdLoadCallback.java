package app.colorblend;

import android.util.Log;

import com.evsadex.photoblendermixer.activity.MainActivity;

public class MainAdLoadCallback extends a.f.b.c.a.y.b_2 {
    public final MainActivity activity;


    @Override
    public void a(a.f.b.c.a.l loadAdError) {
        // Resets on failure, so adMobInterstitial is null unless the latest load succeeded.
        Log.i("MainActivity", loadAdError.b);
        activity.adMobInterstitial = null;
    }

    @Override
    public void b(Object ad) {
        a.f.b.c.a.y.a_2 interstitialAd = (a.f.b.c.a.y.a_2) ad;
        activity.adMobInterstitial = interstitialAd;
        Log.i("MainActivity", "onAdLoaded");
    }

    public MainAdLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
