/*
 * Shows a loading animation and the styled app title, then decides where to go next. With a
 * network, it builds or reuses the shared Retrofit client and hands the ads request to
 * AdsResponseCallback. Without one, a background thread waits up to splashDuration and then calls
 * openNextScreen on the main thread. openNextScreen compares the remote app version in
 * Constant.adsModel with the installed versionCode and opens either MainActivity or a blocking
 * update dialog.
 */
package com.evsadex.photoblendermixer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.api.AdsApi;
import app.ads.api.AdsRetrofitHolder;
import app.base.AdsResponseCallback;

import com.bumptech.glide.Glide;
import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity {

    public ImageView loadingImage;
    public TextView titleText;
    /**
     * The wait loop runs only while this is true; clearing it ends the wait early.
     */
    public boolean splashRunning = true;
    /**
     * Milliseconds; with 100 ms steps, 2000 gives at most 20 sleeps before moving on.
     */
    public int splashDuration = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loadingImage = findViewById(R.id.imageLoading);
        Glide.with(this).asGif().load(R.drawable.loading).into(loadingImage);
        titleText = findViewById(R.id.textTitle);
        titleText.setText(getString(R.string.app_name));
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "damion.regular.ttf"));


        if (Constant.isNetworkAvailable(SplashActivity.this)) {
            // Build the shared Retrofit client for the ads API on first use
            if (AdsRetrofitHolder.retrofit == null) {
                AdsRetrofitHolder.retrofit = new Retrofit.Builder().baseUrl(Constant.baseAdsUrl())
                        .callbackExecutor(ContextCompat.getMainExecutor(this))
                        .addConverterFactory(GsonConverterFactory.create()).build();
            }

            // The package name selects which app's ad settings the ads API returns; the callback
            // receives this activity.
            AdsRetrofitHolder.retrofit.create(AdsApi.class)
                    .fetchAds(getPackageName())
                    .enqueue(new AdsResponseCallback(SplashActivity.this));

        } else {
            Thread splashThread = new Thread() {
                @Override
                public void run() {
                    try {
                        {
                            int waited = 0;
                            // waited grows only while splashRunning is true, so clearing the flag
                            // ends the loop on its next check rather than after the full 2000 ms.
                            while (splashRunning && (waited < splashDuration)) {
                                sleep(100);
                                if (splashRunning) {
                                    waited += 100;
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even after an interrupt, so the next step happens however the wait
                        // ends; the dialog it may show needs the main thread.
                        runOnUiThread(SplashActivity.this::openNextScreen);
                    }
                }
            };
            splashThread.start();
        }
    }

    @Override
    public void onBackPressed() {

    }

    public void openNextScreen() {
        try {

            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            int version = pInfo.versionCode;
            // A missing model or data model is treated like a newer remote version. Example:
            // remote 5 and installed 4 show the dialog; 4 and 4 open MainActivity.
            if (Constant.adsModel == null || Constant.adsModel.getDataModel() == null || Constant.adsModel.getDataModel().getApp_version() > version) {
                showUpdateDialog();
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);
        alertDialog.setTitle("Update App");
        alertDialog.setMessage("To enjoy new features of app. You need to update app please kindly update your app!");
        // Not cancelable, so only the two buttons close it, and both finish the activity.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the store listing for this package, then finishes so returning does not
                // show the splash again.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

}
