/*
 * Robolectric tests for the saved-image flow: My creations lists the files in
 * Constant.getSaveDirectory newest first, and can delete after a confirm dialog, share, or open a
 * full-screen pager viewer. Sharing is checked by reading each content URI back and comparing it
 * byte for byte with the file. The share screen is reached by saving from the blend editor after
 * Start, pick and crop. image writes a 60 x 40 PNG and sets its modified time, so tests control
 * the list order. The static counters in Constant and the InterstitialAd fill switch are shared,
 * so reset sets them before each test.
 */
package com.evsadex.photoblendermixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.test.platform.app.InstrumentationRegistry;
import com.evsadex.photoblendermixer.activity.*;
import com.evsadex.photoblendermixer.utils.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.hisham.jazzyviewpagerlib.JazzyViewPager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** My creations, the full-screen viewer and the share screen, reached from the main menu as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /**
     * The Robolectric application, used for permissions, the package manager, the content resolver
     * and the save folder.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Static fields can carry over between tests, so each test starts with zero counters and
        // no ad fill.
        Constant.interstitialCounter = 0;
        Constant.adCounter = 0;
        InterstitialAd.testFill = false;
    }

    File image(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modified time sets the list order, so callers pass distinct times in milliseconds.
        file.setLastModified(modified);
        return file;
    }

    File saved(String name, long modified) throws Exception {
        return image(Constant.getSaveDirectory(app), name, modified);
    }

    MyCreationActivity openCreations(MainActivity main) {
        // Granting first lets the click open the list directly instead of asking for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.myCollectionLayout.performClick();
        return Screens.follow(main, MyCreationActivity.class);
    }

    static void tap(MyCreationActivity act, int row, int id) {
        // Rows are reached by adapter position, so the row must be laid out; a missing holder is
        // null and the call throws.
        act.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    static void answer(int button) {
        // Clicks a button in the latest dialog, then idles so the choice takes effect.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void resume(Activity act) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming through instrumentation runs onResume again, where the list is
        // reread.
        in.callActivityOnPause(act);
        in.callActivityOnResume(act);
        shadowOf(getMainLooper()).idle();
    }

    static void menu(Activity act, int id) {
        // performIdentifierAction returns false when no item handles the id, so a missing menu
        // action fails here.
        assertTrue(shadowOf(act).getOptionsMenu().performIdentifierAction(id, 0));
    }

    /** The chooser started last shares the file through the FileProvider. */
    void assertChooserShares(Activity act, File file) throws Exception {
        // Takes the next started activity, which must be a chooser wrapping the share intent.
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertContent(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM), file);
    }

    void assertContent(Uri uri, File file) throws Exception {
        // Scheme and last path segment are joined so one assertion checks both: a content URI
        // ending in the file's name.
        assertEquals("content " + file.getName(), uri.getScheme() + " " + uri.getLastPathSegment());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // Reading through the content resolver must give the same bytes as the file on disk.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void myCreationsListsNewestFirstAndRereadsOnResume() throws Exception {
        MyCreationActivity act = openCreations(Screens.mainMenu());
        // With nothing saved the empty view shows.
        assertEquals(View.VISIBLE, act.emptyView.getVisibility());
        // Thirty files one second apart: f29 is the newest and must come first, f0 last.
        for (int i = 0; i < 30; i++) saved("f" + i + ".png", 1_000_000L + i * 1000L);
        resume(act);
        assertEquals(View.GONE, act.emptyView.getVisibility());
        GridLayoutManager grid = (GridLayoutManager) act.recyclerView.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(30, act.recyclerView.getAdapter().getItemCount());
        assertTrue(act.imagePaths.get(0).endsWith("f29.png") && act.imagePaths.get(29).endsWith("f0.png"));
        // After scrolling, the first visible row is past 0, and a resume must keep that position
        // while it rereads.
        act.recyclerView.scrollToPosition(20);
        shadowOf(getMainLooper()).idle();
        int first = grid.findFirstVisibleItemPosition();
        assertTrue(first > 0);
        resume(act);
        assertEquals(first, grid.findFirstVisibleItemPosition());
    }

    @Test
    public void rowDeletesAfterAskingSharesAndOpensTheViewer() throws Exception {
        // b.png is newer, so it is row 0 and a.png is row 1.
        File older = saved("a.png", 1_000_000L), newer = saved("b.png", 2_000_000L);
        MainActivity main = Screens.mainMenu();
        main.myCollectionLayout.performClick(); // not granted yet: the app asks, the user allows
        // Without the permission the click requests it instead of opening the list.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main).clearNextStartedActivities(); // the request's own screen
        // Request code 1 with a result of 0, PackageManager.PERMISSION_GRANTED, plays the user
        // allowing, after which the list opens.
        main.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        MyCreationActivity act = Screens.follow(main, MyCreationActivity.class);

        // Row 1 holds the older file, so sharing it must send a.png.
        tap(act, 1, R.id.imgShare);
        assertChooserShares(act, older);
        tap(act, 1, R.id.imageView);
        Intent viewer = shadowOf(act).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the row index and the whole path list, so it can page through every
        // file.
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(act.imagePaths, viewer.getStringArrayListExtra("imageList"));

        tap(act, 0, R.id.imgDelete);
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.textDesc);
        assertEquals("Are you sure you want to delete this image?", question.getText().toString());
        // The negative answer leaves the file and the list untouched.
        answer(R.id.btnNegative);
        assertTrue(newer.exists());
        assertEquals(2, act.recyclerView.getAdapter().getItemCount());
        tap(act, 0, R.id.imgDelete);
        // The positive answer deletes the file, drops its row and leaves the older path at index
        // 0.
        answer(R.id.btnPositive);
        assertFalse(newer.exists());
        assertEquals(1, act.recyclerView.getAdapter().getItemCount());
        assertEquals(older.getAbsolutePath(), act.imagePaths.get(0));
        assertEquals("Image deleted susccessfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerPagesSharesAndDeletesThePageOnScreen() throws Exception {
        File a = saved("a.png", 1_000_000L), b = saved("b.png", 2_000_000L), c = saved("c.png", 3_000_000L);
        MyCreationActivity list = openCreations(Screens.mainMenu());
        tap(list, 1, R.id.imageView);
        FullscreenImageActivity viewer = Screens.follow(list, FullscreenImageActivity.class);
        // The viewer opens at the tapped row, index 1.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(JazzyViewPager.TransitionEffect.CubeOut, viewer.viewPager.effect);
        // Page 2 is the oldest file, a.png, so share and delete act on it.
        viewer.viewPager.setCurrentItem(2);
        menu(viewer, R.id.action_share);
        assertChooserShares(viewer, a);
        menu(viewer, R.id.action_delete);
        answer(R.id.btnPositive);
        assertTrue(!a.exists() && b.exists());
        // Deleting shrinks the pager to two pages.
        assertEquals(2, viewer.pagerAdapter.getCount());
        // Two more deletions remove b and c and empty the pager.
        for (int i = 0; i < 2; i++) {
            menu(viewer, R.id.action_delete);
            answer(R.id.btnPositive);
        }
        assertFalse(b.exists() || c.exists());
        // Toasts and started activities are cleared so the counts below cover only the actions on
        // the empty viewer.
        ShadowToast.reset();
        shadowOf(viewer).clearNextStartedActivities();
        menu(viewer, R.id.action_share);
        menu(viewer, R.id.action_delete);
        // With no page left, share and delete each show a toast instead of acting, and no chooser
        // starts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Image not found!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(viewer).getNextStartedActivity());
        // Back finishes the viewer and raises interstitialCounter from 0 to 1.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        assertEquals(1, Constant.interstitialCounter);
        // The list rereads on resume and, with every file gone, shows its empty view.
        resume(list);
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }

    /** Main menu, Start, pick and crop a photo, then save in the blend editor: the share screen it opens. */
    ShareImageActivity saveFromEditor() throws Exception {
        // The photo to pick is a 60 x 40 PNG in the public Pictures folder.
        File photo = image(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png", 1000L);
        MainActivity main = Screens.mainMenu();
        main.startLayout.performClick();
        Screens.pickAndCrop(main, photo);
        // Earlier starts are cleared so the wait below ends only when the editor is started.
        shadowOf(main).clearNextStartedActivities();
        // The editor starts only after further work, so the test waits, with a limit of 10000, for
        // a started activity.
        Idle.until(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        BlendImageActivity editor = Screens.follow(main, BlendImageActivity.class);
        // Saving writes one image to the save folder and opens the share screen.
        editor.findViewById(R.id.imageSave).performClick();
        return Screens.follow(editor, ShareImageActivity.class);
    }

    @Test
    public void shareScreenAfterSaveSendsTheSavedImageToEachApp() throws Exception {
        ShareImageActivity share = saveFromEditor();
        File[] saved = Constant.getSaveDirectory(app).listFiles();
        assertEquals(1, saved.length);
        Bitmap shown = ((BitmapDrawable) share.showImageView.getDrawable()).getBitmap();
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        // Sizes are joined into one string so a single assertion checks width and height.
        assertEquals(file.getWidth() + "x" + file.getHeight(), shown.getWidth() + "x" + shown.getHeight());
        View[] buttons = {share.whatsappButton, share.instagramButton, share.facebookButton};
        String[] names = {"WhatsApp", "Instagram", "Facebook"}, packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        for (int i = 0; i < 3; i++) {
            // With activity checking on, starting an intent that nothing resolves fails, so the
            // app counts as not installed and a toast names it.
            shadowOf(app).checkActivities(true); // not installed
            buttons[i].performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            // With checking off, the send intent is recorded instead; it must target the app's
            // package and carry the saved file.
            shadowOf(app).checkActivities(false);
            buttons[i].performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND + " " + packages[i], sent.getAction() + " " + sent.getPackage());
            assertContent(sent.getParcelableExtra(Intent.EXTRA_STREAM), saved[0]);
        }
        share.moreButton.performClick();
        assertChooserShares(share, saved[0]);
        share.showImageView.performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " image/*", view.getAction() + " " + view.getType());
        assertContent(view.getData(), saved[0]);
    }

    @Test
    public void shareScreenMenuOpensStoreLinksAndHome() throws Exception {
        ShareImageActivity share = saveFromEditor();
        // With checking on and no handler, the more-apps and share items each show a toast, two in
        // all.
        shadowOf(app).checkActivities(true);
        menu(share, R.id.action_moreApp);
        menu(share, R.id.action_share);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());

        // A browser activity that handles https views and text/plain sends lets the rate,
        // more-apps and share intents resolve.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW), text = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        web.addDataScheme("https");
        for (IntentFilter filter : new IntentFilter[] {web, text}) {
            // Implicit intents passed to startActivity resolve only against filters that include
            // CATEGORY_DEFAULT.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(browser, filter);
        }
        menu(share, R.id.action_rate);
        // Rate opens the store page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(share).getNextStartedActivity().getDataString());
        menu(share, R.id.action_moreApp);
        // More apps opens the developer link from the ad model.
        assertEquals(Constant.adsModel.getDataModel().getDeveloper_acc_link(), shadowOf(share).getNextStartedActivity().getDataString());
        menu(share, R.id.action_share);
        assertTrue(shadowOf(share).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        // With no active network, more apps shows a toast instead of starting anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu(share, R.id.action_moreApp);
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());

        menu(share, R.id.action_home);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Both flags must be set: home starts on a fresh task, and the share screen finishes.
        int cleared = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(cleared, home.getFlags() & cleared);
        assertTrue(share.isFinishing());
    }

    @Test
    public void myCreationsRequestsItsInterstitialOnEveryOtherOpening() throws Exception {
        // One saved file gives the list a row 0 to tap.
        saved("a.png", 1_000_000L);
        InterstitialAd.testFill = true; // the stand-in fills only when a test asks
        MainActivity main = Screens.mainMenu();
        MyCreationActivity first = openCreations(main);
        // The first opening requests no interstitial, and leaving it raises interstitialCounter to
        // 1.
        assertNull(first.admobInterstitial);
        first.onBackPressed();
        assertEquals(1, Constant.interstitialCounter);
        MyCreationActivity second = openCreations(main);
        // With the counter at 1 the next opening requests one, so an ad is loaded on every other
        // opening.
        assertNotNull(second.admobInterstitial);
        shadowOf(second).clearNextStartedActivities();
        tap(second, 0, R.id.imageView);
        // The tap shows the ad rather than starting the viewer at once.
        assertNull(shadowOf(second).peekNextStartedActivity()); // the ad shows first
        shadowOf(getMainLooper()).idle(); // shown, then dismissed: the viewer opens
        FullscreenImageActivity viewer = Screens.follow(second, FullscreenImageActivity.class);
        viewer.onBackPressed();
        // After this round the counter is back at 0, so the third opening requests no ad.
        assertEquals(0, Constant.interstitialCounter);
        assertNull(openCreations(main).admobInterstitial);
        // an ad that fails to show still lets the viewer open
        second.admobInterstitial = new InterstitialAd("unit") {
            @Override
            public void show(Activity activity) {
                activity.getWindow().getDecorView().post(() -> getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test")));
            }
        };
        shadowOf(second).clearNextStartedActivities();
        tap(second, 0, R.id.imageView);
        shadowOf(getMainLooper()).idle();
        Screens.follow(second, FullscreenImageActivity.class);
    }
}
