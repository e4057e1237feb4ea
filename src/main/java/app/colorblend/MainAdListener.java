/*
 * Acts on the activity's pending action after its Facebook interstitial is dismissed. Actions 1
 * and 2 both open a FishBun album picker for exactly one image, action 3 opens the creations
 * screen, and any other value does nothing. The other ad callbacks are empty.
 */
package app.colorblend;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.activity.MainActivity;
import com.evsadex.photoblendermixer.activity.MyCreationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.MimeType;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import java.util.ArrayList;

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
        int action = activity.pendingAction;
        // E.g. pendingAction 3 fails this test and opens MyCreationActivity; 2 goes to the picker
        // branch; 0 or 4 match neither and return silently.
        if (action != 1 && action != 2) {
            if (action == 3) {
                Intent myCreationIntent = new Intent(activity, MyCreationActivity.class);
                activity.startActivity(myCreationIntent);
            }
        } else {

            // The type list goes to the builder's exceptMimeType(...) as GIF, BMP, WEBP, in that order.
            ArrayList<MimeType> pickerTypeList = new ArrayList<>();
            pickerTypeList.add(MimeType.GIF);
            pickerTypeList.add(MimeType.BMP);
            pickerTypeList.add(MimeType.WEBP);
            // Glide loads the thumbnails shown in the picker.
            FishBunCreator builder = FishBun.with(activity).
                    setImageAdapter(new GlideAdapter());
            builder.setActionBarColor(ContextCompat.getColor(activity, R.color.colorPrimary),
                    ContextCompat.getColor(activity, R.color.colorPrimaryDark), true);
            builder.setAlbumThumbnailSize(200);
            // Minimum and maximum are both 1, so the picker accepts exactly one image.
            builder.setMaxCount(1);
            builder.setMinCount(1);
            builder.setIsShowCount(true);
            builder.exceptMimeType(pickerTypeList);
            builder.textOnImagesSelectionLimitReached("Limit Reached!");
            builder.textOnNothingSelected("Nothing Selected");
            // With false, the picker stays open once the one-image limit is reached.
            builder.setReachLimitAutomaticClose(false);
            builder.startAlbum();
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
