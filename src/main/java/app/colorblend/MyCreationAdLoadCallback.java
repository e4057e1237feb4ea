package app.colorblend;

import android.util.Log;

import com.evsadex.photoblendermixer.activity.MyCreationActivity;

public class MyCreationAdLoadCallback extends a.f.b.c.a.y.b_2 {
    public final MyCreationActivity activity;


    @Override
    public void a(a.f.b.c.a.l loadAdError) {
        // Resets on failure, so admobInterstitial is null unless the latest load succeeded.
        // ViewImageClickListener skips the ad when it is null.
        Log.i("TAG", loadAdError.b);
        activity.admobInterstitial = null;
    }

    @Override
    public void b(Object ad) {
        a.f.b.c.a.y.a_2 interstitialAd = (a.f.b.c.a.y.a_2) ad;
        activity.admobInterstitial = interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }

    public MyCreationAdLoadCallback(MyCreationActivity myCreationActivity) {
        activity = myCreationActivity;
    }


}
