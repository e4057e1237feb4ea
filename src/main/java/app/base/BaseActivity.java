package app.base;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import app.shared.util.ads.AdsTypeHelper;

import com.evsadex.photoblendermixer.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * The app's screens: each can put a banner, chosen by the ads settings, into a container.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Adds an admob or facebook banner to the container when there is a network and the ads
     * settings are on; otherwise the container stays empty.
     */
    public void loadBannerAd(LinearLayout container, Activity activity) {
        if (!Constant.isNetworkAvailable(activity) || Constant.adsModel == null || !Constant.adsModel.isStatus()) {
            return;
        }
        if (AdsTypeHelper.isType(Constant.adsModel, "admob")) {
            com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(activity);
            banner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            banner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            container.addView(banner);
            banner.loadAd(new AdRequest.Builder().build());
        } else if (AdsTypeHelper.isType(Constant.adsModel, "facebook")) {
            AdView banner = new AdView(activity, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
            container.addView(banner);
            banner.loadAd();
        }
    }
}
