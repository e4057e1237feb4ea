package app.colorblend;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.activity.MainActivity;
import com.evsadex.photoblendermixer.activity.MyCreationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

/**
 * Only dismissal does anything. What follows depends on activity.pendingAction.
 */
public class MainAdListener implements InterstitialAdListener {
    public final MainActivity activity;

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
    public void onInterstitialDismissed(Ad ad) {
        int i = activity.pendingAction;
        // pendingAction 1 and 2 both run the same picker setup. 3 opens MyCreationActivity. Any
        // other value does nothing.
        if (i != 1 && i != 2) {
            if (i == 3) {
                Intent myCreationIntent = new Intent(activity, MyCreationActivity.class);
                activity.startActivity(myCreationIntent);
            }
        } else {

            // The type list goes to the builder's a(...) as GIF, BMP, WEBP, in that order.
            ArrayList<a.a.a.f_2> pickerTypeList = new ArrayList<>();
            pickerTypeList.add(a.a.a.f_2.GIF);
            pickerTypeList.add(a.a.a.f_2.BMP);
            pickerTypeList.add(a.a.a.f_2.WEBP);
            a.a.a.d_2 builder = a.a.a.c_2.b(activity).
                    a(new a.a.a.h.a.a.a_2());
            // Both colors are read from resources at dismissal time, with the activity as context.
            builder.c(ContextCompat.getColor(activity, R.color.colorPrimary),
                    ContextCompat.getColor(activity, R.color.colorPrimaryDark), true);
            builder.d(200);
            builder.e(1);
            builder.f(1);
            builder.b(true);
            builder.a(pickerTypeList);
            builder.i("Limit Reached!");
            builder.j("Nothing Selected");
            builder.g(false);
            builder.h();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public MainAdListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
