/*
 * Serves as the app's home screen: it wires six menu rows and a privacy-policy link to click
 * handling, and shows at most one banner chosen by the ads configuration in Constant.adsModel. On
 * a first run with network and an ads model, it binds to the Play Store install referrer service,
 * then clears the first-run flag. The Start, Color Blend and My Collection rows store a code in
 * pendingAction and call launchPendingAction, which may show a full-screen ad first and then opens
 * the single-image picker or the collection screen. onActivityResult reads the same pendingAction
 * to send the picked image through the uCrop crop screen (request 69), then on to
 * BlendImageActivity or ColorBlendActivity. onResume counts resumes in Constant.adCounter to
 * decide when to load a full-screen ad, and onDestroy releases the ad views and the referrer
 * binding.
 */
package com.evsadex.photoblendermixer.activity;

import app.shared.util.ads.AdsTypeHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.base.BaseActivity;
import app.colorblend.MainAdListener;
import app.colorblend.MainAdLoadCallback;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.MimeType;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.yalantis.ucrop.UCropActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One onClick serves every row and the privacy text; it dispatches on the view id, so a new
 * clickable row needs both a setOnClickListener call in onCreate and a case in onClick.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the bitmap outlives this activity instance; it is written only in the Glide
     * target in onActivityResult and stays null until the first flow-1 crop finishes loading.
     */
    public static Bitmap croppedBitmap = null;
    /**
     * Host for the home-screen banner; both the admob and facebook banner paths add their view
     * here, so it must be looked up before that code runs.
     */
    public LinearLayout adsContainer;
    /**
     * Assigned only on a first run with network and an ads model; onDestroy casts it back to
     * InstallReferrerClientImpl to reach its connection, and it stays null on every other launch.
     */
    public InstallReferrerClient referrerClient;
    /**
     * Flow code shared across calls: 1 is Start (free crop, then blend), 2 is Color Blend
     * (fixed-ratio crop), 3 is My Collection. It must keep its value from the click through the
     * permission, ad, picker and crop callbacks, because each of them switches on it. At the
     * default 0, no case matches, so nothing opens.
     */
    public int pendingAction;
    /**
     * The code shown here only reads this field and sets it to null; launchPendingAction takes the
     * show-ad branch only while it is non-null.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    public RelativeLayout startLayout, myCollectionLayout, colorBlendLayout,
            moreAppsLayout, shareAppLayout, rateUsLayout;
    public com.google.android.gms.ads.AdView adMobBanner;
    public AdView facebookBanner;
    public TextView titleText, privacyPolicyText;
    /**
     * The facebook full-screen ad; onResume replaces it, launchPendingAction shows it only once it
     * reports loaded, and onDestroy destroys it.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adsContainer = findViewById(R.id.linearAds);

        // A missing key reads as true, so a fresh install counts as a first run.
        SharedPreferences preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);

        // Both network and first run are required; with no network the flag is never cleared, so
        // the next launch with network tries again.
        if (Constant.isNetworkAvailable(MainActivity.this) && isFirstRun) {

            if (Constant.adsModel != null) {
                // The referrer setup works on the implementation class's fields (clientState,
                // referrerService, serviceConnection, applicationContext) directly rather than
                // through a single connect call.
                InstallReferrerClientImpl referrer = new InstallReferrerClientImpl(this);
                referrerClient = referrer;
                // The anonymous listener overrides no methods; its only use is being passed into
                // the service connection below.
                InstallReferrerStateListener referrerListener = new InstallReferrerStateListener() {};

                // Connect to the Play Store install referrer service
                int state = referrer.clientState;
                // Only state 0, or a value other than 1, 2 and 3, reaches the bind attempt. State
                // 2 with referrerService or serviceConnection still null also falls through to it.
                if (state == 2 && referrer.referrerService != null && referrer.serviceConnection != null) {
                    Log.i("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
                } else if (state == 1) {
                    Log.w("InstallReferrerClient", "Client is already in the process of connecting to the service.");
                } else if (state == 3) {
                    Log.w("InstallReferrerClient", "Client was already closed and can't be reused. Please create another instance.");
                } else {
                    Log.i("InstallReferrerClient", "Starting install referrer service setup.");
                    // The explicit component limits queryIntentServices to that single store
                    // service, so at most that service can be returned.
                    Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    serviceIntent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    List<ResolveInfo> services = referrer.applicationContext.getPackageManager().queryIntentServices(serviceIntent, 0);
                    ServiceInfo serviceInfo = null;
                    if (services != null && !services.isEmpty()) {
                        // Only the first resolved entry is inspected; a null or empty list leaves
                        // serviceInfo null and takes the unavailable branch.
                        serviceInfo = services.get(0).serviceInfo;
                    }
                    if (serviceInfo == null) {
                        // Sets state 0, the value that the final else branch above accepts for a
                        // bind attempt.
                        referrer.clientState = 0;
                        Log.i("InstallReferrerClient", "Install Referrer service unavailable on device.");
                    } else {
                        // The message is overwritten as each step passes, so the last step reached
                        // decides what is logged. For example, a compatible store whose
                        // bindService returns false logs "Connection to service is blocked.",
                        // while a SecurityException leaves "No permission to connect to service."
                        String failure = "Play Store missing or incompatible. Version 8.3.73 or later required.";
                        boolean bound = false;
                        // The resolved service must belong to the store package and have a class
                        // name; otherwise bound stays false and the incompatibility message is
                        // logged.
                        if ("com.android.vending".equals(serviceInfo.packageName) && serviceInfo.name != null) {
                            PackageManager packageManager = referrer.applicationContext.getPackageManager();
                            boolean compatible;
                            try {
                                // The version code must be at least 80837300, matching the failure
                                // text, and a missing package counts as incompatible.
                                compatible = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode
                                        >= 80837300;
                            } catch (PackageManager.NameNotFoundException e) {
                                compatible = false;
                            }
                            if (compatible) {
                                // The bind uses a copy of the query intent, so it keeps the same
                                // action and explicit component.
                                Intent bindIntent = new Intent(serviceIntent);
                                // serviceConnection is one of the two fields the state 2 check above requires.
                                InstallReferrerClientImpl.InstallReferrerServiceConnection connection = referrer.new InstallReferrerServiceConnection(referrerListener);
                                referrer.serviceConnection = connection;
                                failure = "No permission to connect to service.";
                                try {
                                    // BIND_AUTO_CREATE creates the service if it is not already
                                    // running; the call binds through the application context,
                                    // which onDestroy uses again to unbind.
                                    if (referrer.applicationContext.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)) {
                                        bound = true;
                                    } else {
                                        failure = "Connection to service is blocked.";
                                    }
                                } catch (SecurityException e) {
                                    // binding not permitted, reported below
                                }
                            }
                        }
                        if (bound) {
                            Log.i("InstallReferrerClient", "Service was bonded successfully.");
                        } else {
                            Log.w("InstallReferrerClient", failure);
                            // Any failed bind resets the state to 0, while the serviceConnection
                            // assigned above stays set.
                            referrer.clientState = 0;
                        }
                    }
                }

                // Runs only on this first-run path, after the referrer attempt and whatever its
                // outcome.
                Constant.openPrivacyPolicy(this);

                // This reads and writes the one PREFERENCE file read above. apply() updates the
                // in-memory value at once and writes to disk in the background.
                SharedPreferences.Editor editor = getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit();
                // The flag is cleared only inside the adsModel != null branch; a first run with
                // network but no ads model keeps it true.
                editor.putBoolean("isFirstRun", false);

                // Commit the edits!
                editor.apply();
            }
        }

        // At most one banner is added: admob is tried first, then facebook, each chosen by AdsTypeHelper.isType.
        // With no network, no adsModel or status off, no banner is added.
        if (Constant.isNetworkAvailable(MainActivity.this)) {
            // isStatus acts as the master switch for ads; when it is false, no banner is created
            // and onResume and launchPendingAction also skip their ad branches.
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                if (AdsTypeHelper.isType(Constant.adsModel, "admob")) {
                    try {
                        // loadAdMobBanner dereferences Constant.adsModel without checking it, so
                        // it relies on this non-null check; the try keeps any failure from
                        // stopping onCreate before the click listeners below are set.
                        loadAdMobBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AdsTypeHelper.isType(Constant.adsModel, "facebook")) {
                    try {
                        if (Constant.isNetworkAvailable(MainActivity.this)) {
                            // Builds a 250-high rectangle banner from the facebook placement id in
                            // the ads data model.
                            facebookBanner = new AdView(MainActivity.this, Constant.adsModel.getDataModel().getFb_rectangle_banner(), AdSize.RECTANGLE_HEIGHT_250);
                            // The view is attached to the container before loadAd, so a returned
                            // ad appears in place.
                            adsContainer.addView(facebookBanner);
                            // load the ad.
                            facebookBanner.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The rows are looked up and given listeners after the ad code, so a failure there that
        // escapes its try would leave them inert.
        startLayout = findViewById(R.id.relativeStart);
        startLayout.setOnClickListener(this);
        myCollectionLayout = findViewById(R.id.relativeMyCollection);
        myCollectionLayout.setOnClickListener(this);
        colorBlendLayout = findViewById(R.id.relativeColorBlend);
        colorBlendLayout.setOnClickListener(this);
        moreAppsLayout = findViewById(R.id.relativeMoreApps);
        shareAppLayout = findViewById(R.id.relativeShareApp);
        rateUsLayout = findViewById(R.id.relativeRateUs);
        moreAppsLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        titleText = findViewById(R.id.textTitle);
        titleText.setText(getString(R.string.app_name));
        // createFromAsset throws if the font asset is missing, so the asset name must match a file
        // in assets.
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "damion.regular.ttf"));

        privacyPolicyText = findViewById(R.id.textPrivacypolicy);
        // The privacy link goes through onClick like the rows do, but it does not set
        // pendingAction.
        privacyPolicyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.relativeStart:
                // The flow code is stored before the launch call because launchPendingAction, and
                // later the ad and result callbacks, read it instead of taking a parameter.
                pendingAction = 1;
                launchPendingAction();
                break;
            case R.id.relativeMyCollection:
                pendingAction = 3;
                // Before Android 6.0, permissions are granted at install, so no runtime check is
                // made.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    launchPendingAction();
                } else {
                    // Only WRITE_EXTERNAL_STORAGE is checked; when it is already granted the list
                    // stays empty and the screen opens directly.
                    int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    List<String> listPermissionsNeeded = new ArrayList<String>();
                    if (write != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (!listPermissionsNeeded.isEmpty()) {
                        String[] permissionArrayBool = listPermissionsNeeded.toArray(new String[0]);
                        // Request code 1 matches case 1 in onRequestPermissionsResult; the answer
                        // arrives asynchronously, so pendingAction must still be 3 when it does.
                        ActivityCompat.requestPermissions(this, permissionArrayBool, 1);
                    }
                    // Already granted, continue right away
                    if (listPermissionsNeeded.isEmpty()) {
                        launchPendingAction();
                    }
                }

                break;
            case R.id.relativeColorBlend:
                // Color Blend needs no storage permission check here, unlike My Collection.
                pendingAction = 2;
                launchPendingAction();
                break;
            case R.id.relativeMoreApps:
                if (Constant.isNetworkAvailable(MainActivity.this) && Constant.adsModel != null) {
                    // The developer page link is chosen by the store the app came from, and both
                    // come from the ads data model, hence the adsModel check.
                    String moreApps = Constant.isSamsungStore(MainActivity.this) ? Constant.adsModel.getDataModel().getSamsung_developer_acc_link() :
                            Constant.adsModel.getDataModel().getDeveloper_acc_link();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps));
                    // Checking resolution first avoids the ActivityNotFoundException that
                    // startActivity throws when no app handles the intent.
                    if (Constant.canResolve(intent, MainActivity.this)) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(MainActivity.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.relativeShareApp:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text is built from the app name and this package's id, so it follows
                // the package name without any extra setting.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " - Install from this link - https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                if (Constant.canResolve(shareIntent, MainActivity.this)) {
                    startActivity(shareIntent);
                } else {
                    Toast.makeText(MainActivity.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.relativeRateUs:
                // The store page URL is chosen by the same store check used for More Apps, with
                // the package name appended as the app id.
                String rateAppUrl = Constant.isSamsungStore(MainActivity.this) ? "http://apps.samsung.com/appquery/appDetail.as?appId=" + getPackageName() :
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rateAppUrl));
                startActivity(intent);
                break;
            case R.id.textPrivacypolicy:
                // The policy link is opened only with network and a loaded ads model; otherwise a
                // toast is shown.
                if (Constant.isNetworkAvailable(MainActivity.this) && Constant.adsModel != null) {
                    Constant.openPrivacyPolicy(this);
                } else {
                    Toast.makeText(MainActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back never reaches super.onBackPressed(); it only opens this dialog, and its no_exit
        // button dismisses it and finishes the activity.
        final Dialog mAlertDialog = new Dialog(MainActivity.this, R.style.UploadDialog);
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.setContentView(R.layout.custom_dialog_layout);
        // Being cancelable, back or an outside tap dismisses the dialog and leaves the activity
        // open.
        mAlertDialog.setCancelable(true);
        mAlertDialog.show();

        TextView mDialogTitle = mAlertDialog.findViewById(R.id.textTitle);
        TextView mDialogDesc = mAlertDialog.findViewById(R.id.textDesc);
        TextView mDialogRate = mAlertDialog.findViewById(R.id.btnNegative);
        TextView mDialogExit = mAlertDialog.findViewById(R.id.btnPositive);
        LinearLayout adLayout = mAlertDialog.findViewById(R.id.linearAdsBanner);
        // Fills the dialog's banner slot through the helper inherited from BaseActivity,
        // separately from the home-screen banner in adsContainer.
        loadBannerAd(adLayout, MainActivity.this);

        mDialogTitle.setText(getString(R.string.exit));
        mDialogDesc.setText(getString(R.string.sure_exit));
        // The view named mDialogExit (btnPositive) gets the no_exit text, and mDialogRate
        // (btnNegative) gets rate_now.
        mDialogExit.setText(getString(R.string.no_exit));
        mDialogRate.setText(getString(R.string.rate_now));

        mDialogExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                mAlertDialog.dismiss();
                finish();
            }
        });

        mDialogRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same store-dependent URL as the Rate Us row; the dialog stays open
                // behind the store screen.
                String rateAppUri = Constant.isSamsungStore(MainActivity.this) ? "http://apps.samsung.com/appquery/appDetail.as?appId=" + getPackageName() :
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rateAppUri));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs the shared counter before it is changed below.
        Log.e("ADS", String.valueOf(Constant.adCounter));
        // Load a full screen ad on every fourth resume
        if (Constant.adCounter >= 3) {
            if (Constant.isNetworkAvailable(MainActivity.this)) {
                if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                    if (AdsTypeHelper.isType(Constant.adsModel, "admob")) {
                        try {
                            AdRequest adRequestInterstitialAd = new AdRequest.Builder().build();
                            // The load result goes to MainAdLoadCallback, which receives this
                            // activity; nothing in this method stores the loaded ad.
                            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Constant.adsModel.getDataModel().getAdmob_full_screen(), adRequestInterstitialAd, new MainAdLoadCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (AdsTypeHelper.isType(Constant.adsModel, "facebook")) {
                        try {
                            // Each qualifying resume replaces any earlier instance held in
                            // interstitialAd, which is destroyed first.
                            if (interstitialAd != null) {
                                // The previous instance is destroyed before the field is
                                // overwritten, so only one facebook interstitial is held at a
                                // time.
                                interstitialAd.destroy();
                            }
                            interstitialAd = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                            MainAdListener listener = new MainAdListener(this);
                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                    .withAdListener(listener)
                                    .build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The reset happens even when there is no network or ads are off, so that turn passes
            // without an ad.
            Constant.adCounter = 0;
        } else {
            Constant.adCounter = Constant.adCounter + 1;
        }

        // resume() runs after super.onResume(), matching the pause() that runs before
        // super.onPause().
        if (adMobBanner != null) {
            adMobBanner.resume();
        }

    }

    @Override
    public void onPause() {
        if (adMobBanner != null) {
            // Called before super.onPause(), while resume() in onResume runs after super.onResume().
            adMobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Each ad object is released only if it was created; a run without network or ads leaves
        // all three null.
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The referrer connection is set only when the first run tried to bind it.
        InstallReferrerClientImpl referrer = (InstallReferrerClientImpl) referrerClient;
        if (referrer != null && referrer.serviceConnection != null) {
            // Unbinds through the same application context used by bindService during first-run
            // setup.
            referrer.applicationContext.unbindService(referrer.serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * Precondition: Constant.adsModel must be non-null, since the unit id is read from it without
     * a check; onCreate calls this only after that check.
     */
    public void loadAdMobBanner() {
        if (Constant.isNetworkAvailable(MainActivity.this)) {
            adMobBanner = new com.google.android.gms.ads.AdView(MainActivity.this);
            adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            // Size and ad unit id are set before loadAd, since the request needs both.
            adMobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest adRequestBannerAd = new AdRequest.Builder().build();
            // Added to adsContainer before loading, the same order the facebook banner path uses.
            adsContainer.addView(adMobBanner);
            adMobBanner.loadAd(adRequestBannerAd);
        }
    }

    public void launchPendingAction() {
        // Any failed condition (no network, no model, ads off) drops to the final else, which
        // opens the flow at once with no ad.
        if (Constant.isNetworkAvailable(MainActivity.this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            if (AdsTypeHelper.isType(Constant.adsModel, "admob")) {
                if (adMobInterstitial != null) {
                    // With a non-null adMobInterstitial, navigation is deferred. The pending
                    // action then runs only from onAdDismissedFullScreenContent() or
                    // onAdFailedToShowFullScreenContent() of the callback set next, never
                    // directly here.
                    adMobInterstitial.show(this);
                    adMobInterstitial.setFullScreenContentCallback(
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    Intent intent;
                                    // The switch reads pendingAction at dismissal time, not at the
                                    // time of the click.
                                    switch (pendingAction) {
                                        case 1:
                                        case 2:
                                            // These three types are excluded from the picker, so
                                            // only other image types can be chosen.
                                            ArrayList<MimeType> mimeTypes = new ArrayList<>();
                                            mimeTypes.add(MimeType.GIF);
                                            mimeTypes.add(MimeType.BMP);
                                            mimeTypes.add(MimeType.WEBP);

                                            FishBunCreator selectionCreator = FishBun.with(MainActivity.this).setImageAdapter(new GlideAdapter());
                                            selectionCreator.setActionBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary),
                                                    ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryDark), true);
                                            selectionCreator.setAlbumThumbnailSize(200);
                                            // Max and min of 1 mean exactly one image, which lets
                                            // onActivityResult read index 0 of the returned list.
                                            selectionCreator.setMaxCount(1);
                                            selectionCreator.setMinCount(1);
                                            selectionCreator.setIsShowCount(true);
                                            selectionCreator.exceptMimeType(mimeTypes);
                                            selectionCreator.textOnImagesSelectionLimitReached("Limit Reached!");
                                            selectionCreator.textOnNothingSelected("Nothing Selected");
                                            selectionCreator.setReachLimitAutomaticClose(false);
                                            // Starts the picker for a result that returns under
                                            // FishBun.FISHBUN_REQUEST_CODE, handled in
                                            // onActivityResult.
                                            selectionCreator.startAlbum();
                                            break;
                                        case 3:
                                            intent = new Intent(MainActivity.this, MyCreationActivity.class);
                                            startActivity(intent);
                                            break;
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Intent intent;
                                    // Repeats the dismissal branch, so a failed show still
                                    // continues the flow instead of leaving the user on this
                                    // screen.
                                    switch (pendingAction) {
                                        case 1:
                                        case 2:
                                            ArrayList<MimeType> mimeTypes = new ArrayList<>();
                                            mimeTypes.add(MimeType.GIF);
                                            mimeTypes.add(MimeType.BMP);
                                            mimeTypes.add(MimeType.WEBP);
                                            FishBunCreator selectionCreator = FishBun.with(MainActivity.this).setImageAdapter(new GlideAdapter());
                                            selectionCreator.setActionBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary),
                                                    ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryDark), true);
                                            selectionCreator.setAlbumThumbnailSize(200);
                                            selectionCreator.setMaxCount(1);
                                            selectionCreator.setMinCount(1);
                                            selectionCreator.setIsShowCount(true);
                                            selectionCreator.exceptMimeType(mimeTypes);
                                            selectionCreator.textOnImagesSelectionLimitReached("Limit Reached!");
                                            selectionCreator.textOnNothingSelected("Nothing Selected");
                                            selectionCreator.setReachLimitAutomaticClose(false);
                                            selectionCreator.startAlbum();
                                            break;
                                        case 3:
                                            intent = new Intent(MainActivity.this, MyCreationActivity.class);
                                            startActivity(intent);
                                            break;
                                    }
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    adMobInterstitial = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                } else {
                    // No ad is held, so the flow opens at once with the same picker settings.
                    Intent intent;
                    switch (pendingAction) {
                        case 1:
                        case 2:
                            ArrayList<MimeType> mimeTypes = new ArrayList<>();
                            mimeTypes.add(MimeType.GIF);
                            mimeTypes.add(MimeType.BMP);
                            mimeTypes.add(MimeType.WEBP);
                            FishBunCreator selectionCreator = FishBun.with(MainActivity.this).setImageAdapter(new GlideAdapter());
                            selectionCreator.setActionBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary),
                                    ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryDark), true);
                            selectionCreator.setAlbumThumbnailSize(200);
                            selectionCreator.setMaxCount(1);
                            selectionCreator.setMinCount(1);
                            selectionCreator.setIsShowCount(true);
                            selectionCreator.exceptMimeType(mimeTypes);
                            selectionCreator.textOnImagesSelectionLimitReached("Limit Reached!");
                            selectionCreator.textOnNothingSelected("Nothing Selected");
                            selectionCreator.setReachLimitAutomaticClose(false);
                            selectionCreator.startAlbum();
                            break;
                        case 3:
                            intent = new Intent(MainActivity.this, MyCreationActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            } else if (AdsTypeHelper.isType(Constant.adsModel, "facebook")) {
                // The ad is shown only when it reports loaded; in that branch the pending action
                // is not started here.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent;
                    // No loaded facebook ad, so the flow opens directly.
                    switch (pendingAction) {
                        case 1:
                        case 2:
                            ArrayList<MimeType> mimeTypes = new ArrayList<>();
                            mimeTypes.add(MimeType.GIF);
                            mimeTypes.add(MimeType.BMP);
                            mimeTypes.add(MimeType.WEBP);
                            FishBunCreator selectionCreator = FishBun.with(MainActivity.this).setImageAdapter(new GlideAdapter());
                            selectionCreator.setActionBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary),
                                    ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryDark), true);
                            selectionCreator.setAlbumThumbnailSize(200);
                            selectionCreator.setMaxCount(1);
                            selectionCreator.setMinCount(1);
                            selectionCreator.setIsShowCount(true);
                            selectionCreator.exceptMimeType(mimeTypes);
                            selectionCreator.textOnImagesSelectionLimitReached("Limit Reached!");
                            selectionCreator.textOnNothingSelected("Nothing Selected");
                            selectionCreator.setReachLimitAutomaticClose(false);
                            selectionCreator.startAlbum();
                            break;
                        case 3:
                            intent = new Intent(MainActivity.this, MyCreationActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            } else {
                Intent intent;
                // Ads are on, but the type matches neither admob nor facebook, so the flow opens
                // with no ad.
                switch (pendingAction) {
                    case 1:
                    case 2:
                        ArrayList<MimeType> mimeTypes = new ArrayList<>();
                        mimeTypes.add(MimeType.GIF);
                        mimeTypes.add(MimeType.BMP);
                        mimeTypes.add(MimeType.WEBP);
                        FishBunCreator selectionCreator = FishBun.with(MainActivity.this).setImageAdapter(new GlideAdapter());
                        selectionCreator.setActionBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary),
                                ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryDark), true);
                        selectionCreator.setAlbumThumbnailSize(200);
                        selectionCreator.setMaxCount(1);
                        selectionCreator.setMinCount(1);
                        selectionCreator.setIsShowCount(true);
                        selectionCreator.exceptMimeType(mimeTypes);
                        selectionCreator.textOnImagesSelectionLimitReached("Limit Reached!");
                        selectionCreator.textOnNothingSelected("Nothing Selected");
                        selectionCreator.setReachLimitAutomaticClose(false);
                        selectionCreator.startAlbum();
                        break;
                    case 3:
                        intent = new Intent(MainActivity.this, MyCreationActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        } else {
            Intent intent;
            // Reached with no network, no ads model or ads turned off.
            switch (pendingAction) {
                case 1:
                case 2:
                    ArrayList<MimeType> mimeTypes = new ArrayList<>();
                    mimeTypes.add(MimeType.GIF);
                    mimeTypes.add(MimeType.BMP);
                    mimeTypes.add(MimeType.WEBP);
                    FishBunCreator selectionCreator = FishBun.with(MainActivity.this).setImageAdapter(new GlideAdapter());
                    selectionCreator.setActionBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary),
                            ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryDark), true);
                    selectionCreator.setAlbumThumbnailSize(200);
                    selectionCreator.setMaxCount(1);
                    selectionCreator.setMinCount(1);
                    selectionCreator.setIsShowCount(true);
                    selectionCreator.exceptMimeType(mimeTypes);
                    selectionCreator.textOnImagesSelectionLimitReached("Limit Reached!");
                    selectionCreator.textOnNothingSelected("Nothing Selected");
                    selectionCreator.setReachLimitAutomaticClose(false);
                    selectionCreator.startAlbum();
                    break;
                case 3:
                    intent = new Intent(MainActivity.this, MyCreationActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is called first so the base class still receives the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("MainActivity", "Permission callback called-------");
        switch (requestCode) {
            case 1: {
                // grantResults can be empty when the request is interrupted, hence the length
                // check; only index 0 is read, since a single permission is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    launchPendingAction();
                    Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Permission Denied
                    Toast.makeText(MainActivity.this, "Permission not granted",
                            Toast.LENGTH_SHORT).show();
                }
            }
            // A denial only shows a toast; pendingAction keeps 3 until another row is clicked.
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // image picker result
            case FishBun.FISHBUN_REQUEST_CODE:
                // A cancelled picker returns a result other than RESULT_OK and does nothing.
                if (resultCode == RESULT_OK) {
                    // With the picker's minimum count of 1, a successful result holds at least one
                    // Uri, read as index 0 below.
                    List<Uri> mSelected = data.getParcelableArrayListExtra(FishBun.INTENT_PATH);
                    if (pendingAction == 1) {
                        Uri in = mSelected.get(0);
                        // Each crop gets a new cache file as its output target.
                        Uri out = createOutputUri();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.yalantis.ucrop.InputUri", in);
                        bundle.putParcelable("com.yalantis.ucrop.OutputUri", out);

                        /*
                         * Size
                         */
                        bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1080);
                        // Flow 1 caps output at 1080 by 1920 and passes both ratio values as 0,
                        // unlike flow 2's fixed ratio.
                        bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1920);
                        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 0);
                        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 0);

                        Bundle option = new Bundle();
                        option.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.colorPrimary));
                        option.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.colorPrimaryDark));
                        option.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", ContextCompat.getColor(this, R.color.colorPrimary));
                        option.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.white));
                        // putAll merges the colour options into the same bundle, so UCropActivity
                        // reads all settings from a single extras bundle.
                        bundle.putAll(option);
                        intent.setClass(this, UCropActivity.class);
                        intent.putExtras(bundle);
                        // Request code 69 is matched by the crop case below.
                        startActivityForResult(intent, 69);
                    } else if (pendingAction == 2) {
                        Uri in = mSelected.get(0);
                        Uri out = createOutputUri();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.yalantis.ucrop.InputUri", in);
                        bundle.putParcelable("com.yalantis.ucrop.OutputUri", out);

                        /*
                         * Ratio
                         */
                        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 720);
                        // A 720 by 960 ratio is 0.75 width to height, that is 3:4.
                        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 960);

                        /*
                         * Maximum Size
                         */
                        bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1440);
                        // Flow 2 caps output at 1440 on each side, so a 3:4 crop comes out at most
                        // 1080 by 1440.
                        bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1440);

                        Bundle option = new Bundle();
                        option.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.colorPrimary));
                        option.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.colorPrimaryDark));
                        option.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", ContextCompat.getColor(this, R.color.colorPrimary));
                        option.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.white));
                        // Only flow 2 sets a compression format, naming JPEG by its enum name.
                        option.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                        bundle.putAll(option);
                        intent.setClass(this, UCropActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 69);
                    }

                }
                break;
            // crop result
            case 69:
                if (resultCode == RESULT_OK) {
                    // The cropped file Uri comes back under the same output key set in the request
                    // bundle.
                    final Uri uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    if (pendingAction == 1) {
                        // Glide decodes the file asynchronously; navigation happens only once the
                        // bitmap is ready, not on this line.
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(uri);
                        CustomTarget<Bitmap> bitmapTarget = new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                // The cropped bitmap reaches BlendImageActivity through this
                                // static field, not through the intent, and stays referenced until
                                // the next flow-1 crop replaces it.
                                croppedBitmap = resource;
                                // BlendImageActivity gets no extras and must read croppedBitmap;
                                // the intent uses the application context but is started from this
                                // activity.
                                Intent intent = new Intent(MainActivity.this.getApplicationContext(), BlendImageActivity.class);
                                MainActivity.this.startActivity(intent);
                            }

                            // Left empty, so clearing the load does not reset croppedBitmap.
                            @Override
                            public void onLoadCleared(Drawable drawable) {

                            }
                        };

                        requestBuilder.into(bitmapTarget);

                    } else if (pendingAction == 2) {
                        // Flow 2 hands over the cropped file Uri as intent data, with no bitmap
                        // decoded here.
                        Intent intent = new Intent(getApplicationContext(), ColorBlendActivity.class);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else if (resultCode == UCropActivity.RESULT_ERROR) {
                    // RESULT_ERROR is uCrop's error result; the Throwable comes back as a serializable extra
                    // under the library's error key.
                    final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                    // The error's message is shown as a toast, and pendingAction is left
                    // unchanged.
                    Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds a file Uri in the app cache directory named from the current time in milliseconds;
     * for example, a time of 12345 gives cacheDir/image-12345.jpg.
     */
    public final Uri createOutputUri() {
        String imageFileName = String.format(Locale.getDefault(), "image-%d.jpg", System.currentTimeMillis());
        // Uri.fromFile gives a file: Uri for the cache directory, and appendPath adds the file
        // name as its last segment.
        Uri uri = Uri.fromFile(getCacheDir());
        uri = uri.buildUpon().appendPath(imageFileName).build();
        return uri;
    }
}
