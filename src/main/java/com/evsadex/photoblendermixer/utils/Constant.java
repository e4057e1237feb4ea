/*
 * Global static state and small helpers shared across screens. adsModel and the two counters are
 * plain mutable statics with no locking, and nothing in this class changes them after their start
 * values. openPrivacyPolicy reads adsModel and its data object without checks, so it works only
 * once they are set. getSavedImagesPath goes through getSaveDirectory, so both make the folder on
 * each call.
 */
package com.evsadex.photoblendermixer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.model.AdsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Constant {
    /**
     * The ads settings fetched by the splash; null until they arrive.
     */
    public static AdsModel adsModel;
    public static int adCounter = 0;
    public static int interstitialCounter = 0;

    /**
     * The ads-settings server, from the "ads.base.url" setting (it must end in '/').
     */
    public static String baseAdsUrl() {
        // Read fresh on each call, so setting the property redirects later requests; the fallback
        // is used only while the property is unset.
        return System.getProperty("ads.base.url", "http://localhost:8080/");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean canResolve(Intent intent, Context context) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isSamsungStore(Context context) {
        // The constant comes first so a null installer name gives false instead of throwing.
        return "com.sec.android.app.samsungapps".equals(
                context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    public static void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adsModel.getDataModel().getPrivacy_policy())));
    }

    public static ArrayList<Integer> getStickerList() {
        return new ArrayList<>(Arrays.asList(R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
                R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6));
    }

    /**
     * The folder the editor saves to and My creations lists; made on first use.
     */
    public static File getSaveDirectory(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        // mkdirs returns false when the folder already exists, so its result is not used; a plain
        // file at this path keeps the folder from being made.
        dir.mkdirs();
        return dir;
    }

    public static String getSavedImagesPath(Context context) {
        return getSaveDirectory(context).getAbsolutePath();
    }
}
