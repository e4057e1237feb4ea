/*
 * Walks the app's own chain of screens headlessly. Starting from the package's launch intent, it
 * builds each activity and pumps the main looper until that activity starts another or a dialog
 * shows. It prints the visible texts and follows the started intent while it stays in this
 * package. Afterwards it composites the still-showing dialogs over the last activity into one
 * bitmap, writes it as PNG and samples it for colour variety.
 */
package com.evsadex.photoblendermixer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a person would see it: mvn -q test -Dtest=LaunchApp [-Dads.server=off] [-Dscreenshot=out.png]
 * Starts the ads-settings stand-in (unless -Dads.server=off), launches SplashActivity, follows the screens the app
 * opens itself, prints the texts on each and writes target/screenshot.png (1080x1920, xxhdpi) of the last one.
 * Not matched by surefire's default includes (*Test), so a plain mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // Any other value of ads.server, including an unset property, starts a server, which is
        // closed once the screen loop ends.
        AdsServer server = "off".equals(System.getProperty("ads.server")) ? null : new AdsServer(null);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // The walk ends at the first intent that is null, lacks an explicit component or targets
        // another package, so outward intents such as a browser view stop it before Class.forName.
        while (intent != null && intent.getComponent() != null && context.getPackageName().equals(intent.getComponent().getPackageName())) {
            String name = intent.getComponent().getClassName();
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // At most 150 rounds of about 20 ms (roughly 3 s of sleep), ending early once this
            // activity has queued a start or any dialog has shown; peeking leaves the intent
            // queued for getNextStartedActivity below.
            for (int i = 0; i < 150 && shadowOf(activity).peekNextStartedActivity() == null && ShadowDialog.getLatestDialog() == null; i++) {
                shadowOf(getMainLooper()).idle(); // let background work (Glide, network, the splash's wait) post back
                Thread.sleep(20);
            }
            System.out.println("== " + name);
            dump(activity.getWindow().getDecorView(), "  ");
            // Consumes the queued start; null, when the screen started nothing, ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (server != null) server.close();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getName());
                dump(dialog.getWindow().getDecorView(), "  ");
            }
        }

        View root = activity.getWindow().getDecorView();
        // 1080x1920 px is the configured 360x640 dp times xxhdpi's factor of 3, so the layout
        // matches the one the activity inflated for.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) { // dialogs are separate windows: dim, then draw each centred
            if (!dialog.isShowing()) continue;
            View d = dialog.getWindow().getDecorView();
            // Each dialog may take up to nine tenths of the screen, 972x1728 px, and is then laid
            // out at its own measured size.
            d.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h * 9 / 10, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            // 0x99 is an alpha of 153/255, about 60% black, painted once per shown dialog, so two
            // dialogs darken the screen twice.
            canvas.drawColor(0x99000000);
            canvas.save();
            // A dialog measured at 900x600 px is drawn from (90, 660).
            canvas.translate((w - d.getMeasuredWidth()) / 2f, (h - d.getMeasuredHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Set<Integer> colors = new HashSet<>();
        // Every 7th pixel on both axes gives 155x275 = 42,625 samples instead of all 2,073,600.
        for (int y = 0; y < h; y += 7) for (int x = 0; x < w; x += 7) colors.add(bitmap.getPixel(x, y));
        System.out.println("== screenshot " + out.getAbsolutePath() + " " + w + "x" + h + ", " + colors.size() + " distinct colours sampled");
        if (colors.size() < 3) throw new AssertionError("screenshot looks blank");
    }

    /**
     * Depth first, printing each non-empty TextView text; a view that is not shown is skipped with
     * its whole subtree, and the indent stays flat at every depth.
     */
    private static void dump(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent);
        }
    }
}
