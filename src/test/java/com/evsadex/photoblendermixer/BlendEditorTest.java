/*
 * Robolectric tests that drive the app as a user would. start() clears the editor's static state
 * and clicks Start, and editor() picks and crops a picture and follows MainActivity into
 * BlendImageActivity. The tests then click, touch and read the editor's fields. touch() sends real
 * MotionEvents through the root view at window coordinates and then lets 200 ms of main-looper
 * time pass, so each gesture step is handled before the next line runs. The expected sizes all
 * follow from a 1080 x 1920 pixel screen.
 */
package com.evsadex.photoblendermixer;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Environment;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.sangcomz.fishbun.PickerActivity;
import app.colorblend.editor.views.EditableView;
import com.evsadex.photoblendermixer.activity.BlendImageActivity;
import com.evsadex.photoblendermixer.activity.MainActivity;
import com.evsadex.photoblendermixer.activity.ShareImageActivity;
import com.evsadex.photoblendermixer.utils.Constant;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * The qualifiers fix a 1080 x 1920 pixel screen at density 3 (360 x 3, 640 x 3), which the size
 * checks rely on; native graphics mode runs real bitmap code, whose pixels the alpha checks read
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BlendEditorTest {

    private static File picture(String name, int w, int h) throws Exception {
        // Always writes PNG data whatever the extension, so small.jpg and the other files hold PNG
        // bytes too.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file = new File(dir, name);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The main menu after a click on Start (the picker is open). */
    private static MainActivity start() throws Exception {
        // These statics outlive a test; a crop left here would end the wait in editor() at once.
        MainActivity.croppedBitmap = null;
        BlendImageActivity.sourceBitmap = null;
        BlendImageActivity.blendView = null;
        MainActivity main = Screens.mainMenu();
        main.findViewById(R.id.relativeStart).performClick();
        return main;
    }

    /** Picks and crops image; MainActivity starts the editor once it has loaded the crop. */
    private static BlendImageActivity editor(MainActivity main, File image) throws Exception {
        Screens.pickAndCrop(main, image);
        Idle.until(() -> MainActivity.croppedBitmap != null, 10000);
        return Screens.follow(main, BlendImageActivity.class);
    }

    private static BlendImageActivity editor(int w, int h) throws Exception {
        return editor(start(), picture("photo.png", w, h));
    }

    private static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200)); // taps 400 ms apart are no double tap
    }

    /** Touches the window at (x, y) of view v. */
    private static void touch(View v, int action, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Dispatched from the root so that hit-testing picks the receiver. x and y are measured
        // from v's place at the moment of the call, so after v moves, the same numbers hit a new
        // window point.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
        idle();
    }

    private static void tap(View v) {
        touch(v, ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
        touch(v, ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    @Test
    public void startPicksCropsAndOpensTheEditorWithTheLayer() throws Exception {
        File tall = picture("tall.png", 800, 2400), small = picture("small.jpg", 30, 20);
        for (String left : new String[] {"c.gif", "d.bmp", "e.webp"}) picture(left, 4, 4); // listed by name
        MainActivity main = start();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class,
                shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
        // Only the .png and .jpg pictures are offered; the .gif, .bmp and .webp files written
        // above are not.
        assertEquals(new HashSet<>(Arrays.asList(tall, small)), new HashSet<>(picker.images));
        picker.done();
        assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());
        // The first toggle selects one picture and the second is refused, so one picture is the
        // limit.
        picker.toggle(0);
        picker.toggle(1);
        assertEquals("Limit Reached!", ShadowToast.getTextOfLatestToast());

        // The 800 x 2400 crop fits 1080 x 1920 by min(1080 / 800, 1920 / 2400) = 0.8, giving 640 x
        // 1920.
        BlendImageActivity a = editor(main, tall);
        // free ratio, scaled down into 1080 x 1920
        assertEquals("640x1920", size(MainActivity.croppedBitmap));
        ViewGroup layer = (ViewGroup) a.saveLayout.getChildAt(0);
        // Each layer is a group of two images: index 0, hidden, keeps the fitted picture, and
        // index 1 shows a copy with faded edges.
        ImageView hidden = (ImageView) layer.getChildAt(0), visible = (ImageView) layer.getChildAt(1);
        assertEquals(View.INVISIBLE, hidden.getVisibility());
        // Scaling 640 x 1920 by 1800 / 1920 gives 600 x 1800.
        Bitmap fitted = shown(hidden), faded = shown(visible);
        // 1920 high is more than the 1920 - 120 the screen leaves: fitted to 1800 high
        assertEquals("600x1800", size(fitted));
        assertEquals("100", visible.getContentDescription());
        // Row 900 is far from the top and bottom, so x alone sets the distance d to the edge.
        // Alpha 255 * d / 100 by integer division gives 0 at x = 0, 127 at x = 50 and 255 from x =
        // 100 in, so the content description holds the fade width.
        assertEquals(0, Color.alpha(faded.getPixel(0, 900)));
        assertEquals(127, Color.alpha(faded.getPixel(50, 900)));
        assertEquals(255, Color.alpha(faded.getPixel(300, 900)));
        assertSame(visible, BlendImageActivity.blendView);
    }

    @Test
    public void panelButtonsToggleTheirPanelsAndRowsSetTheImages() throws Exception {
        BlendImageActivity a = editor(300, 200);
        View[] buttons = {a.blendButton, a.bgButton, a.overlayButton, a.stickerButton};
        View[] panels = {a.blendLayout, a.bgLayout, a.overlayLayout, a.stickersLayout};
        for (int i : new int[] {1, 2, 3, 0}) { // opens its panel alone, closes it, opens it again
            for (int open : new int[] {i, -1, i}) {
                buttons[i].performClick();
                for (int j = 0; j < 4; j++) {
                    // With open at -1, no panel is shown and no button is selected.
                    assertEquals(j == open, panels[j].getVisibility() == View.VISIBLE);
                    assertEquals(j == open, buttons[j].isSelected());
                }
            }
        }
        a.bgButton.performClick();
        // Lets the RecyclerView lay out; findViewHolderForAdapterPosition finds no holder before
        // that.
        idle();
        row(a.bgRecycler, 2);
        // The frame drawable must come from the resource id at the tapped row.
        assertEquals(a.bgIds.get(2).intValue(), shadowOf(a.frameImage.getDrawable()).getCreatedFromResId());
        a.overlayButton.performClick();
        idle();
        row(a.overlayRecycler, 3);
        assertEquals(a.overlayIds.get(3).intValue(), shadowOf(a.overlayImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void touchingALayerMakesItTheBarsTargetAndDragsIt() throws Exception {
        BlendImageActivity a = editor(300, 200); // fitted to 1080 x 720, faded over 120 pixels
        SeekBar opacity = BlendImageActivity.opacitySeekBar;
        // Before any touch, the bar change only brings a toast, although a blend view is already
        // set.
        opacity.setProgress(30);
        assertEquals("Please touch on image first.", ShadowToast.getTextOfLatestToast());
        ViewGroup layer = (ViewGroup) a.saveLayout.getChildAt(0);
        ImageView hidden = (ImageView) layer.getChildAt(0), visible = (ImageView) layer.getChildAt(1);
        touch(layer, ACTION_DOWN, 100, 100);
        touch(layer, ACTION_MOVE, 130, 140);
        touch(layer, ACTION_UP, 100, 100);
        // The MOVE is 30 across and 40 down from the DOWN, so the layer moves from (0, 0) to (30,
        // 40). The UP's (100, 100) is measured from the moved layer, so it lands on the MOVE's
        // window point and adds nothing.
        assertEquals("30.0,40.0", layer.getX() + "," + layer.getY());
        assertSame(visible, BlendImageActivity.blendView);
        assertSame(shown(hidden), BlendImageActivity.sourceBitmap);
        assertTrue(opacity.isEnabled());
        // The touch loads the layer into the bar: a max of 240, and progress equal to its fade
        // width of 120.
        assertEquals(240, opacity.getMax());
        assertEquals(120, opacity.getProgress());
        BlendImageActivity.borderSeekBar.setProgress(55);
        assertEquals(200, visible.getImageAlpha());
        opacity.setProgress(10);
        assertEquals("10", visible.getContentDescription());
        // With a fade of 10, row 360 sits mid-height of 720, so at x = 5 alpha is 255 * 5 / 10 =
        // 127, and from x = 10 on it stays 255.
        assertEquals(127, Color.alpha(shown(visible).getPixel(5, 360)));
        assertEquals(255, Color.alpha(shown(visible).getPixel(10, 360)));
        opacity.setProgress(0); // counts as 1
        assertEquals("1", visible.getContentDescription());
        // With a fade of 1 only column 0 is faded, so x = 1 keeps full alpha.
        assertEquals(255, Color.alpha(shown(visible).getPixel(1, 360)));
        a.photosButton.performClick(); // a new layer: the bar needs a touch on it first
        Screens.pickAndCrop(a, picture("second.png", 400, 600));
        Idle.until(() -> a.saveLayout.getChildCount() == 2, 10000);
        // The second layer is added after the first, at index 1.
        ViewGroup second = (ViewGroup) a.saveLayout.getChildAt(1);
        ImageView secondVisible = (ImageView) second.getChildAt(1);
        Bitmap own = shown(secondVisible);
        // Clears the earlier toast so the next check sees only a new one.
        ShadowToast.reset();
        opacity.setProgress(20);
        assertEquals("Please touch on image first.", ShadowToast.getTextOfLatestToast());
        // The refused change left the new layer's faded image untouched.
        assertSame(own, shown(secondVisible));
        touch(second, ACTION_DOWN, 100, 100);
        touch(second, ACTION_UP, 100, 100);
        opacity.setProgress(10);
        // 400 x 600 scales by min(1080 / 400, 1920 / 600) = 2.7 to 1080 x 1620, within the 1800
        // height, and re-fading keeps that size.
        assertEquals("1080x1620", size(shown(secondVisible)));
        assertEquals(127, Color.alpha(shown(secondVisible).getPixel(5, 810)));
    }

    @Test
    public void photosAddsAnotherLayer() throws Exception {
        BlendImageActivity a = editor(300, 200);
        File bad = picture("bad.png", 1, 1);
        // Opening the stream truncates the file to zero bytes, so decoding it fails.
        new FileOutputStream(bad).close();
        a.photosButton.performClick();
        Screens.pickAndCrop(a, bad);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cannot decode image"));
        a.photosButton.performClick();
        Screens.pickAndCrop(a, picture("second.png", 400, 600));
        Idle.until(() -> a.saveLayout.getChildCount() == 2, 10000);
        ViewGroup layer = (ViewGroup) a.saveLayout.getChildAt(1);
        Bitmap fitted = shown((ImageView) layer.getChildAt(0)); // free ratio: 400 x 600 kept
        assertEquals("1080x1620", size(fitted));
        assertSame(layer.getChildAt(1), BlendImageActivity.blendView);
    }

    @Test
    public void stickersAreEditableViews() throws Exception {
        BlendImageActivity a = editor(300, 200);
        a.stickerButton.performClick();
        idle();
        tap(a.stickerRecycler.findViewHolderForAdapterPosition(0).itemView);
        // Each tapped sticker row adds an EditableView; the newest enters edit mode and the older
        // one leaves it.
        tap(a.stickerRecycler.findViewHolderForAdapterPosition(1).itemView);
        EditableView first = (EditableView) a.blendLayers.get(0), second = (EditableView) a.blendLayers.get(1);
        assertSame(a.captureLayout, first.getParent());
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);
        RectF at = new RectF(second.bounds); // off the delete control (top right)
        // x and y are in the sticker view's own coordinates, 20 in from the bounds' left and
        // bottom edges.
        float x = at.left + 20, y = at.bottom - 20;
        touch(second, ACTION_DOWN, x, y);
        touch(second, ACTION_MOVE, x + 300, y + 200);
        touch(second, ACTION_UP, x + 300, y + 200);
        at.offset(300, 200);
        // The bounds move by the whole drag, 300 across and 200 down.
        assertEquals(at, second.bounds);
        // With the second sticker dragged away from (x, y), the touch there puts the first sticker
        // into edit mode.
        touch(first, ACTION_DOWN, x, y);
        touch(first, ACTION_UP, x, y);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        assertEquals(Arrays.asList(second, first), a.blendLayers);
        // Selecting a sticker moves it to the end of blendLayers and to the top of captureLayout's
        // children.
        assertSame(first, a.captureLayout.getChildAt(a.captureLayout.getChildCount() - 1));
        // Touching the delete control removes the sticker from both the list and its parent.
        touch(first, ACTION_DOWN, first.deleteCenterX(), first.deleteCenterY());
        touch(first, ACTION_UP, first.deleteCenterX(), first.deleteCenterY());
        assertEquals(Arrays.asList(second), a.blendLayers);
        assertNull(first.getParent());
    }

    @Test
    public void textDialogAddsTheTextAsALayer() throws Exception {
        BlendImageActivity a = editor(300, 200);
        a.textButton.performClick();
        idle();
        BlendImageActivity.TextDialog d = (BlendImageActivity.TextDialog) ShadowDialog.getLatestDialog();
        d.okView.performClick();
        assertEquals("Please write text.", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        d.textEdit.setText("Hi");
        String[] fonts = a.getResources().getStringArray(R.array.fontcategory);
        assertEquals(fonts.length, d.fontRecycler.getAdapter().getItemCount());
        View border0 = d.fontRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.border);
        // Before any choice, the first font row shows its border.
        assertTrue(border0.isShown() && border0.getWidth() > 0);
        tap(d.fontRecycler.findViewHolderForAdapterPosition(2).itemView);
        View border = d.fontRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.border);
        assertTrue(border.isShown() && border.getWidth() > 0 && border.getHeight() > 0);
        assertFalse(d.fontRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.border).isShown());
        Paint font = new Paint(d.textEdit.getPaint());
        font.setTypeface(Typeface.createFromAsset(a.getAssets(), "font/" + fonts[2]));
        // A paint using the third font asset must measure the same width, so that font was applied
        // to the text field.
        assertEquals(font.measureText("iiW"), d.textEdit.getPaint().measureText("iiW"), 0.01);
        int[] ids = {R.id.textstypebold, R.id.textstypeitalik, R.id.textstypebolditalik, R.id.textstypenormal};
        for (int i = 0; i < 4; i++) {
            d.findViewById(ids[i]).performClick();
            // Typeface style codes are NORMAL 0, BOLD 1, ITALIC 2 and BOLD_ITALIC 3, so clicking
            // bold, italic, bold italic and normal in turn gives (i + 1) % 4.
            assertEquals((i + 1) % 4, d.textEdit.getTypeface().getStyle());
        }
        d.brightnessSeekBar.setProgress(40);
        assertEquals(120f, d.textEdit.getTextSize(), 0.01); // 40 sp at xxhdpi
        // White is picked and confirmed; black is picked but cancelled, so the text stays white
        // both times.
        for (int color : new int[] {Color.WHITE, Color.BLACK}) {
            d.imgTextColor.performClick();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            // Swatches are tagged with their color value; findViewWithTag matches with equals, so
            // the boxed int finds the swatch.
            picker.getWindow().getDecorView().findViewWithTag(color).performClick();
            picker.getButton(color == Color.WHITE ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertEquals(Color.WHITE, d.textEdit.getCurrentTextColor());
        }
        d.okView.performClick();
        assertFalse(d.isShowing());
        EditableView text = (EditableView) a.blendLayers.get(0);
        // The text layer's bitmap has the size of the dialog's imageLayout.
        assertEquals(d.imageLayout.getWidth() + "x" + d.imageLayout.getHeight(), size(text.bitmap));
    }

    @Test
    public void saveWritesTheCanvasAndBackAsksFirst() throws Exception {
        BlendImageActivity a = editor(300, 200);
        a.saveButton.performClick();
        // Save opens ShareImageActivity with the saved file's path in the imageUri extra.
        File saved = new File(Screens.follow(a, ShareImageActivity.class).getIntent().getStringExtra("imageUri"));
        assertEquals(Constant.getSaveDirectory(a), saved.getParentFile());
        assertTrue(saved.getName().matches("Image\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The PNG is the whole canvas, one pixel per pixel of captureLayout.
        assertEquals(a.captureLayout.getWidth() + "x" + a.captureLayout.getHeight(), size(png));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        // a file where the save folder should be: the save fails, says so, and opens no share screen
        File dir = saved.getParentFile();
        saved.delete();
        dir.delete();
        // A zero-byte file now sits at the folder's path, so getSaveDirectory cannot make the
        // folder.
        new FileOutputStream(dir).close();
        shadowOf(a).clearNextStartedActivities();
        // Cleared so the next checks see only this save's activity start and toast.
        ShadowToast.reset();
        a.saveButton.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(dir.getPath()));
        dir.delete();
        a.backButton.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("Warning!", ((TextView) warning.findViewById(R.id.textTitle)).getText().toString());
        // The negative button leaves the editor open; the system back then shows the dialog again,
        // and its positive button finishes the activity.
        warning.findViewById(R.id.btnNegative).performClick();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(a.isFinishing());
    }

    /** Taps row n: only it is highlighted. */
    private static void row(RecyclerView list, int n) {
        // Rows 0 to 4 must already be laid out, since each is looked up by position; the tapped
        // row gets grey_500 and the others grey_300.
        tap(list.findViewHolderForAdapterPosition(n).itemView);
        for (int i = 0; i < 5; i++) {
            int grey = list.getContext().getColor(i == n ? R.color.grey_500 : R.color.grey_300);
            assertEquals(grey, ((ColorDrawable) list.findViewHolderForAdapterPosition(i).itemView.getBackground()).getColor());
        }
    }
}
