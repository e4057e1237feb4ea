/*
 * Checks the splash-to-main-menu flow against local settings servers: the splash either starts
 * MainActivity or shows an update dialog, and the menu's clicks, back press, permission replies
 * and resumes are checked through the intents, toasts, dialogs and logs Robolectric records. Each
 * splash is built only after the app's static settings are cleared, since those statics outlive a
 * test. Tests that reach the menu first consume the privacy-policy start of a first run, so later
 * intent checks see only their own clicks.
 */
package com.evsadex.photoblendermixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.ads.api.AdsRetrofitHolder;
import com.evsadex.photoblendermixer.activity.MainActivity;
import com.evsadex.photoblendermixer.activity.MyCreationActivity;
import com.evsadex.photoblendermixer.activity.SplashActivity;
import com.evsadex.photoblendermixer.utils.Constant;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashMainMenuTest {
    private Application app;
    /**
     * Store page of this package: the share text must end with it, and Rate Us and the exit
     * dialog's rate button open it while no other installer is set.
     */
    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.evsadex.photoblendermixer";

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** A stand-in answering settings of the given ad type and app version for this package. */
    private AdsServer server(String adsType, int appVersion) throws Exception {
        // The JSON is keyed by package name with status true; these tests expect app_version 1 to
        // open the menu and 2 to get the update dialog.
        File data = File.createTempFile("ads", ".json");
        Files.writeString(data.toPath(), "{\"com.evsadex.photoblendermixer\": {\"status\": true, \"data\": {\"app_version\": "
                + appVersion + ", \"ads_type\": \"" + adsType + "\", \"privacy_policy\": \"https://example.com/p\","
                + " \"developer_acc_link\": \"https://example.com/dev\", \"samsung_developer_acc_link\": \"https://example.com/sdev\"}}}");
        return new AdsServer(data);
    }

    /**
     * Nulls the cached retrofit and settings so this splash fetches anew, then waits up to 10 s
     * for either of its two outcomes: a queued activity start or any dialog.
     */
    private SplashActivity splashUntilNextStep() throws Exception {
        AdsRetrofitHolder.retrofit = null;
        Constant.adsModel = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null, 10000);
        return splash;
    }

    /**
     * Consumes the next started intent, so two calls read two different starts; null when nothing
     * was started.
     */
    private static String startedUrl(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void settingsFoundOpenTheMainMenu() throws Exception {
        AdsServer.shared();
        SplashActivity splash = splashUntilNextStep();
        assertNotNull(splash.titleText.getTypeface());
        // The loading image becomes a GifDrawable once Glide has decoded it off the main thread;
        // Idle keeps pumping the looper so that result can post back.
        Idle.until(() -> splash.loadingImage.getDrawable() instanceof GifDrawable, 5000);
        // Fails unless the splash's queued start names MainActivity.
        MainActivity main = Screens.follow(splash, MainActivity.class);
        assertNotNull(Constant.adsModel);
        assertEquals("admob", Constant.adsModel.getDataModel().getAds_type());
        assertEquals("Photo Blender Mixer", ((TextView) main.findViewById(R.id.textTitle)).getText().toString());
        assertNotNull(((TextView) main.findViewById(R.id.textTitle)).getTypeface());
        // admob settings: the banner goes into the ads slot (and stays empty: no ad fills)
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.linearAds)).getChildCount());
        assertTrue(((LinearLayout) main.findViewById(R.id.linearAds)).getChildAt(0) instanceof AdView);
        // the app came to the foreground: it asked for an app-open ad, none filled, none shows
        AppOpenManager manager = ((MyApplication) app).appOpenManager;
        // A set load callback shows an app-open ad was requested; appOpenAd stays null because
        // nothing fills.
        assertNotNull(manager.loadCallback);
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void noUsableSettingsAskForAnUpdate() throws Exception {
        File unknown = File.createTempFile("ads", ".json");
        Files.writeString(unknown.toPath(), "{\"other.package\": {\"status\": true, \"data\": {\"app_version\": 1}}}");
        // Three ways to fail: a version the test expects to be rejected, settings only for another
        // package, and a server closed before the splash asks it.
        AdsServer[] servers = {server("admob", 2), new AdsServer(unknown), server("admob", 1)};
        servers[2].close(); // server down
        for (AdsServer server : servers) {
            // Each round points the ads.base.url property at one server before the splash is
            // built.
            System.setProperty("ads.base.url", server.url);
            SplashActivity splash = splashUntilNextStep();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(shadowOf(splash).getNextStartedActivity());
            // The negative button finishes the splash without starting anything.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(splash.isFinishing());
            // Without this reset getLatestDialog would still return this round's dialog and the
            // next wait would end at once.
            ShadowDialog.reset();
            server.close();
        }
        // offline: the splash waits about 2 s on its worker thread, then the dialog shows on the main thread
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long start = System.currentTimeMillis();
        SplashActivity splash = splashUntilNextStep();
        // 1900 ms leaves 100 ms of slack under the splash's wait of about 2 s, so the dialog must
        // not come sooner.
        assertTrue(System.currentTimeMillis() - start >= 1900);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts a VIEW intent and finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("android.intent.action.VIEW", shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunSetsUpTheReferrerAndOpensThePrivacyPolicyOnce() throws Exception {
        MainActivity main = Screens.mainMenu();
        // A first run opens the privacy policy, and the referrer client logs that its service is
        // unavailable.
        assertEquals("https://example.com/privacy-policy", startedUrl(main));
        assertTrue(ShadowLog.getLogsForTag("InstallReferrerClient").stream()
                .anyMatch(log -> log.msg.equals("Install Referrer service unavailable on device.")));
        // The default true means a missing flag counts as a first run; the menu has stored false.
        assertFalse(app.getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", true));
        // Clears the log so the second activity's check sees only its own entries.
        ShadowLog.reset();
        // A second menu in the same process reads the stored flag and neither opens the policy nor
        // connects the referrer client.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(startedUrl(second));
        assertTrue(ShadowLog.getLogsForTag("InstallReferrerClient").isEmpty());
    }

    @Test
    public void menuItemsShareRateMoreAppsAndPrivacyPolicy() throws Exception {
        MainActivity main = Screens.mainMenu();
        // Drops the first run's privacy-policy start so startedUrl reads only the clicks' intents.
        shadowOf(main).getNextStartedActivity(); // first run's privacy policy
        main.findViewById(R.id.relativeShareApp).performClick();
        // With nothing to resolve a plain-text ACTION_SEND, sharing shows a toast instead of
        // starting.
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new android.content.pm.ActivityInfo();
        sharer.activityInfo.packageName = "some.sharer";
        sharer.activityInfo.name = "Share";
        // One handler registered for that exact intent makes the share resolvable, and the started
        // intent carries the store page at the end of its text.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, sharer);
        main.findViewById(R.id.relativeShareApp).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(PLAY));
        main.findViewById(R.id.relativeRateUs).performClick();
        assertEquals(PLAY, startedUrl(main));
        main.findViewById(R.id.textPrivacypolicy).performClick();
        assertEquals("https://example.com/privacy-policy", startedUrl(main));
        main.findViewById(R.id.relativeMoreApps).performClick(); // nothing can open the link
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        // Only after both developer links resolve does More Apps start one; with no installer set
        // it opens the first of the two.
        for (String link : new String[]{"https://play.google.com/store/apps/developer?id=Developer",
                "http://apps.samsung.com/appquery/sellerProductList.as?SellerID=developer"}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)), sharer);
        }
        main.findViewById(R.id.relativeMoreApps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Developer", startedUrl(main));

        // Setting the installer package to that store's id switches Rate Us and More Apps to that
        // store's links.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.sec.android.app.samsungapps");
        main.findViewById(R.id.relativeRateUs).performClick();
        assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=com.evsadex.photoblendermixer", startedUrl(main));
        main.findViewById(R.id.relativeMoreApps).performClick();
        assertEquals("http://apps.samsung.com/appquery/sellerProductList.as?SellerID=developer", startedUrl(main));

        Constant.adsModel = null; // no settings: the links need them
        main.findViewById(R.id.relativeMoreApps).performClick();
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.textPrivacypolicy).performClick();
        assertNull(startedUrl(main));
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        MainActivity main = Screens.mainMenu();
        shadowOf(main).getNextStartedActivity();
        // The exit dialog holds its own banner slot; its negative button opens the store page, and
        // the positive one, labelled Exit, dismisses it and finishes the menu.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.exit), ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(main.getString(R.string.sure_exit), ((TextView) dialog.findViewById(R.id.textDesc)).getText().toString());
        assertEquals(1, ((LinearLayout) dialog.findViewById(R.id.linearAdsBanner)).getChildCount());
        dialog.findViewById(R.id.btnNegative).performClick(); // rate now
        assertEquals(PLAY, startedUrl(main));
        assertEquals("Exit", ((TextView) dialog.findViewById(R.id.btnPositive)).getText().toString());
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void myCollectionAsksForStorageAndStartColorBlendOpenThePicker() throws Exception {
        MainActivity main = Screens.mainMenu();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.relativeMyCollection).performClick();
        // Robolectric records a permission request as a started intent with this action; the reply
        // is then fed in by hand with request code 1.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        // A denial only toasts: nothing is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        Screens.follow(main, MyCreationActivity.class);
        // Once the permission is held, the click goes straight to MyCreationActivity without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.relativeMyCollection).performClick();
        Screens.follow(main, MyCreationActivity.class);
        // Start and Color Blend both open the picker for a result with request code 27.
        for (int id : new int[]{R.id.relativeStart, R.id.relativeColorBlend}) {
            main.findViewById(id).performClick();
            assertEquals(27, shadowOf(main).getNextStartedActivityForResult().requestCode);
        }
    }

    @Test
    public void adTypeChoosesTheBannerAndTheFourthResumeAsksForAnInterstitial() throws Exception {
        for (String type : new String[]{"facebook", "other"}) {
            // try-with-resources closes each server before the next round; facebook settings add
            // one Facebook banner, any other type adds none.
            try (AdsServer server = server(type, 1)) {
                SplashActivity splash = splashUntilNextStep();
                MainActivity main = Screens.follow(splash, MainActivity.class);
                LinearLayout ads = main.findViewById(R.id.linearAds);
                assertEquals(type.equals("facebook") ? 1 : 0, ads.getChildCount());
                if (type.equals("facebook")) assertTrue(ads.getChildAt(0) instanceof com.facebook.ads.AdView);
                shadowOf(main).getNextStartedActivity();
                // no interstitial fills, so Start goes straight to the picker
                main.findViewById(R.id.relativeStart).performClick();
                assertEquals(27, shadowOf(main).getNextStartedActivityForResult().requestCode);
                // Empties the queue so the next round's checks see only its own starts.
                shadowOf(main).clearNextStartedActivities();
            }
        }
        MainActivity main = Screens.mainMenu(); // admob
        shadowOf(main).clearNextStartedActivities();
        // A resume at 3 resets the counter to 0 and requests an interstitial, whose no-fill
        // arrives on the next looper idle; a resume at 0 raises it to 1.
        Constant.adCounter = 3;
        main.onResume();
        assertEquals(0, Constant.adCounter);
        shadowOf(getMainLooper()).idle(); // the interstitial reports no fill
        assertNull(main.adMobInterstitial);
        main.onResume();
        assertEquals(1, Constant.adCounter);
        InterstitialAd.testFill = true; // only here does an ad fill: Start shows it, and its dismissal opens the picker
        try {
            Constant.adCounter = 3;
            main.onResume();
            shadowOf(getMainLooper()).idle();
            assertNotNull(main.adMobInterstitial);
            main.findViewById(R.id.relativeStart).performClick();
            // The click shows the ad and waits: the picker starts only after the dismissal posted
            // to the looper runs.
            assertNull(shadowOf(main).getNextStartedActivityForResult());
            shadowOf(getMainLooper()).idle();
            assertEquals(27, shadowOf(main).getNextStartedActivityForResult().requestCode);
        } finally {
            // testFill is static, so it is cleared even on failure to keep later tests at no fill.
            InterstitialAd.testFill = false;
        }
    }
}
