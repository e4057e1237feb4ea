package com.evsadex.photoblendermixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.ads.api.AdsRetrofitHolder;
import com.evsadex.photoblendermixer.activity.MainActivity;
import com.evsadex.photoblendermixer.activity.SplashActivity;
import com.evsadex.photoblendermixer.utils.Constant;
import com.yalantis.ucrop.UCropActivity;
import com.sangcomz.fishbun.PickerActivity;
import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Drives the app as it joins its screens: from the splash on, each screen is the one the previous one started. */
final class Screens {
    private Screens() {}

    /** Starts the splash against the shared ads-settings stand-in and follows it to the main menu. */
    static MainActivity mainMenu() throws Exception {
        AdsServer.shared();
        AdsRetrofitHolder.retrofit = null; // app statics outlive a test
        Constant.adsModel = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        return follow(splash, MainActivity.class);
    }

    /** Starts the activity that {@code from} started last, which must be of class {@code type}. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Picks {@code image} in the picker that {@code from} opened, hands the result back, then runs the crop it opens. */
    static void pickAndCrop(Activity from, File image) {
        ShadowActivity.IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(27, pick.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        picker.toggle(picker.images.indexOf(image));
        picker.done();
        shadowOf(from).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowActivity.IntentForResult crop = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(from).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }
}
