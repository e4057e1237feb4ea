/*
 * Robolectric tests that drive the colour-blend screen the way a user would and check the pixels
 * it shows. open writes a one-colour JPEG to the public Pictures folder, goes from the main menu
 * through picking and cropping, and returns the ColorBlendActivity that follows. Each test clicks
 * views, dispatches touches and idles the main looper so posted work runs. It then compares the
 * bitmap in the photo view with the activity's originalBitmap field. Small helpers read the shown
 * bitmap, sample its middle pixel, replay touches and open the text and colour dialogs, all on a
 * screen built by open.
 */
package com.evsadex.photoblendermixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.colorblend.editor.views.EditableView;
import com.evsadex.photoblendermixer.activity.ColorBlendActivity;
import com.evsadex.photoblendermixer.activity.MainActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.IntBinaryOperator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes Bitmap creation, compression and getPixel do real pixel work, which
 * every centre-pixel assertion below depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorBlendTest {
    /** Main menu, Color blend, then the picker and the crop on a w x h photo of one colour. */
    static ColorBlendActivity open(int w, int h) throws Exception {
        // mkdirs is called because the Pictures folder may not exist yet in the test's storage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File image = new File(dir, "photo.jpg");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // One flat colour makes every pixel alike, so sampling the centre is enough wherever the
        // crop lands.
        b.eraseColor(Color.rgb(100, 150, 200));
        try (FileOutputStream out = new FileOutputStream(image)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        MainActivity main = Screens.mainMenu();
        main.findViewById(R.id.relativeColorBlend).performClick();
        Screens.pickAndCrop(main, image);
        return Screens.follow(main, ColorBlendActivity.class);
    }

    static Bitmap shown(ImageView v) {
        // Returns null when the view has no drawable, which lets tests assert a cleared frame; a
        // drawable that is not a BitmapDrawable would throw ClassCastException.
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static int centre(Bitmap b) {
        // Integer division picks the middle pixel; for a 300 x 400 bitmap that is (150, 200).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0; dispatchTouchEvent runs the view's own
        // touch handling, and idling then runs anything it posted.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void colorBlendShowsTheCroppedPhoto() throws Exception {
        ColorBlendActivity a = open(1200, 2000);
        // The intent's data holds the path of the cropped file, which is read back and compared
        // with what is shown.
        File out = new File(a.getIntent().getData().getPath());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(out)) {
            in.read(head);
        }
        // The first byte is taken as the low byte and the second as the high one, so the file must
        // begin with 0xFF followed by 0xD8.
        assertEquals(0xD8FF, (head[0] & 0xFF) | (head[1] & 0xFF) << 8); // JPEG
        Bitmap photo = shown(a.findViewById(R.id.imagePhoto));
        // Cropping 1200 x 2000 to 3:4 gives 1200 x 1600, and scaling that to fit 1440 high gives
        // 1080 x 1440.
        assertEquals(1080, photo.getWidth()); // 3:4, held within 1440
        assertEquals(1440, photo.getHeight());
        // sameAs compares size, config and every pixel, so the view must show exactly what
        // decoding the saved file gives.
        assertTrue(photo.sameAs(BitmapFactory.decodeFile(out.getPath())));
    }

    /** Drags the seekbar to its end and checks the preview, then releases it. */
    static void dragToEnd(ColorBlendActivity a, int previewWidth) {
        SeekBar bar = a.findViewById(R.id.seekbarColor);
        // Touching at the full width puts the thumb at the far end; the move keeps the press down
        // so the preview can be checked before release.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth(), bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth(), bar.getHeight() / 2f);
        // While the finger is still down the screen shows a reduced preview, so its width can
        // differ from the photo's own.
        assertEquals(previewWidth, shown(a.photoImage).getWidth());
        // Releasing lets the full-size blend replace the preview, which callers check afterwards.
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f);
    }

    @Test
    public void coloursAndModesBlendThePhoto() throws Exception {
        ColorBlendActivity a = open(600, 800);
        RecyclerView colours = a.findViewById(R.id.recyclerColor);
        // The sixth cell is clicked; its channels 0x21, 0x96 and 0xF3 feed the expected multiply
        // below.
        colours.getChildAt(5).performClick(); // 0xFF2196F3
        shadowOf(getMainLooper()).idle();
        // Only the selected cell shows its border, so the first cell, selected at the start, loses
        // it.
        assertEquals(View.VISIBLE, colours.getChildAt(5).findViewById(R.id.viewColorBorder).getVisibility());
        assertEquals(View.INVISIBLE, colours.getChildAt(0).findViewById(R.id.viewColorBorder).getVisibility());
        int p = centre(a.originalBitmap);
        // Multiply per channel with integer division: a red of 100 would give 100 * 33 / 255 = 12.
        int multiplied = Color.rgb(Color.red(p) * 0x21 / 255, Color.green(p) * 0x96 / 255, Color.blue(p) * 0xF3 / 255);
        a.findViewById(R.id.textMode2).performClick();
        // A 600 x 800 photo scaled to fit 480 high becomes 360 x 480, hence the preview width of
        // 360.
        dragToEnd(a, 360); // previewed on a copy at most 480 high
        // After release the full 600-pixel photo is shown with the blend applied.
        assertEquals(600, shown(a.photoImage).getWidth());
        assertEquals(multiplied, centre(shown(a.photoImage)));
        SeekBar bar = a.findViewById(R.id.seekbarColor);
        // Switching mode resets the seekbar to 0, and at 0 the original pixel is shown unchanged.
        a.findViewById(R.id.textMode1).performClick();
        assertEquals(0, bar.getProgress());
        assertEquals(p, centre(shown(a.photoImage)));
        // Returning to mode 2 brings back its earlier progress of 100 along with its blend.
        a.findViewById(R.id.textMode2).performClick();
        assertEquals(100, bar.getProgress());
        assertEquals(multiplied, centre(shown(a.photoImage)));
    }

    @Test
    public void eachModeBlendsByItsOwnRule() throws Exception {
        ColorBlendActivity a = open(300, 400);
        // Expected rules for modes 1 to 7 in order, with b the photo channel and c the colour
        // channel, in integer arithmetic: replace, multiply, screen, overlay, darken, lighten and
        // difference.
        IntBinaryOperator[] rules = {(b, c) -> c, (b, c) -> b * c / 255, (b, c) -> 255 - (255 - b) * (255 - c) / 255,
                (b, c) -> b < 128 ? 2 * b * c / 255 : 255 - 2 * (255 - b) * (255 - c) / 255,
                Math::min, Math::max, (b, c) -> Math.abs(b - c)};
        // c is the colour selected at the start; with a red of 100, its red 0xF4 gives a multiply
        // of 100 * 244 / 255 = 95.
        int p = centre(a.originalBitmap), c = 0xFFF44336; // the first colour, selected at the start
        for (int mode = 1; mode <= 7; mode++) {
            // Mode views are looked up by name through reflection so the loop can reach textMode1
            // to textMode7.
            a.findViewById(getId("textMode" + mode)).performClick();
            assertEquals(0, ((SeekBar) a.findViewById(R.id.seekbarColor)).getProgress());
            // Each mode starts at progress 0, so the drag applies it fully; 300 x 400 already fits
            // within 480 high, so the preview stays 300 wide.
            dragToEnd(a, 300);
            IntBinaryOperator r = rules[mode - 1];
            // At full strength the centre pixel must equal the rule applied to each channel of the
            // original centre pixel.
            assertEquals("mode " + mode, Color.rgb(r.applyAsInt(Color.red(p), Color.red(c)),
                    r.applyAsInt(Color.green(p), Color.green(c)), r.applyAsInt(Color.blue(p), Color.blue(c))),
                    centre(shown(a.photoImage)));
        }
    }

    static int getId(String name) throws Exception {
        // Reads the static int field of the generated R.id class; an unknown name throws
        // NoSuchFieldException and fails the test.
        return R.id.class.getField(name).getInt(null);
    }

    @Test
    public void framesAndEffectsFromTheGalleries() throws Exception {
        ColorBlendActivity a = open(300, 400);
        RecyclerView frames = a.findViewById(R.id.recyclerFrame), effects = a.findViewById(R.id.recyclerEffect);
        ImageView frame = a.findViewById(R.id.imageFrame);
        // Gallery items carry their asset path as the tag, and item 1 is the first frame.
        assertEquals("frames/thumb_frame_00001.png", frames.getChildAt(1).getTag());
        frames.getChildAt(1).performClick();
        assertEquals(120, shown(frame).getWidth()); // the full frame, not its 48-pixel thumbnail
        frames.getChildAt(0).performClick();
        // Item 0 clears the frame, leaving the view with no drawable.
        assertNull(shown(frame));
        View gray = effects.getChildAt(2);
        assertEquals("effects/effect_gray.png", gray.getTag());
        gray.performClick();
        View loading = a.findViewById(R.id.progressLoading);
        // The gray effect runs while the loading view is shown, and the screen stays busy until it
        // ends.
        assertEquals(View.VISIBLE, loading.getVisibility());
        frames.getChildAt(1).performClick();
        assertNull(shown(frame)); // ignored while the effect is applied
        // Waits, with a limit of 5000, until the loading view is gone, meaning the effect has
        // finished.
        Idle.until(() -> loading.getVisibility() == View.GONE, 5000);
        int p = centre(shown(a.photoImage));
        // Equal red, green and blue means the photo turned gray, and differing from the original
        // rules out an unchanged image.
        assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p) && p != centre(a.originalBitmap));
    }

    /** Opens the text dialog and writes text in it. */
    static ColorBlendActivity.ColorPickerDialog write(ColorBlendActivity a, String text) {
        a.findViewById(R.id.textAddText).performClick();
        shadowOf(getMainLooper()).idle();
        // The text dialog is taken as the latest dialog shown, which needs the idle above so that
        // it has opened.
        ColorBlendActivity.ColorPickerDialog d = (ColorBlendActivity.ColorPickerDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editColorText)).setText(text);
        return d;
    }

    /** Opens the colour picker, taps the colour's cell and presses the given button. */
    static void pick(ColorBlendActivity.ColorPickerDialog d, int colour, int button) {
        d.findViewById(R.id.buttonTextColor).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Colour cells are tagged with their int colour, so findViewWithTag finds the cell by
        // value through equals on the boxed Integer.
        picker.getWindow().getDecorView().findViewWithTag(colour).performClick();
        // The button decides whether the choice is kept: the positive one applies it, the negative
        // one drops it, as the two tests check.
        picker.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void textOnTheCanvas() throws Exception {
        ColorBlendActivity a = open(300, 400);
        ColorBlendActivity.ColorPickerDialog d = write(a, "One");
        TextView preview = d.findViewById(R.id.textColorPreview);
        assertEquals("One", preview.getText().toString());
        pick(d, Color.BLUE, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.BLUE, preview.getCurrentTextColor());
        d.findViewById(R.id.buttonTextAdd).performClick();
        // Adding the text closes the dialog.
        assertFalse(d.isShowing());
        write(a, "Two").findViewById(R.id.buttonTextAdd).performClick();
        shadowOf(getMainLooper()).idle();
        // editableViews holds the texts in stacking order, so the one added last is at index 1.
        EditableView one = (EditableView) a.editableViews.get(0), two = (EditableView) a.editableViews.get(1);
        // The newest text sits on top as the last child and is the only one in edit.
        assertSame(two, a.canvasLayout.getChildAt(a.canvasLayout.getChildCount() - 1));
        assertTrue(two.inEdit && !one.inEdit);
        // Drag Two aside, then tap One where both were.
        float x = one.bounds.centerX(), y = one.bounds.centerY();
        // Both texts start at the same spot, so this press hits Two, the top one, and drags it
        // down by twice its height.
        touch(a.canvasLayout, MotionEvent.ACTION_DOWN, x, y);
        touch(a.canvasLayout, MotionEvent.ACTION_MOVE, x, y + 2 * two.bounds.height());
        touch(a.canvasLayout, MotionEvent.ACTION_UP, x, y + 2 * two.bounds.height());
        // The tap at the old spot now hits only One, which becomes the edited view and moves to
        // the top of both the layout and the list.
        touch(a.canvasLayout, MotionEvent.ACTION_DOWN, x, y);
        touch(a.canvasLayout, MotionEvent.ACTION_UP, x, y);
        assertTrue(one.inEdit && !two.inEdit);
        assertSame(one, a.canvasLayout.getChildAt(a.canvasLayout.getChildCount() - 1));
        assertSame(one, a.editableViews.get(1));
        // Touching the delete handle of the edited view removes it from the list and detaches it
        // from the layout.
        touch(a.canvasLayout, MotionEvent.ACTION_DOWN, one.deleteCenterX(), one.deleteCenterY());
        touch(a.canvasLayout, MotionEvent.ACTION_UP, one.deleteCenterX(), one.deleteCenterY());
        assertEquals(1, a.editableViews.size());
        assertNull(one.getParent());
    }

    @Test
    public void textNeedsWordsAndTheColourNeedsOk() throws Exception {
        ColorBlendActivity a = open(300, 400);
        // Text of blanks only counts as empty, so adding is refused with a toast and the dialog
        // stays open.
        ColorBlendActivity.ColorPickerDialog d = write(a, "  ");
        d.findViewById(R.id.buttonTextAdd).performClick();
        assertEquals("Please write text.", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        int before = ((TextView) d.findViewById(R.id.textColorPreview)).getCurrentTextColor();
        // Cancelling the picker leaves the preview colour as it was.
        pick(d, Color.RED, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(before, ((TextView) d.findViewById(R.id.textColorPreview)).getCurrentTextColor());
        // Cancel closes the dialog without adding any text.
        d.findViewById(R.id.buttonTextCancel).performClick();
        assertFalse(d.isShowing());
        assertEquals(0, a.editableViews.size());
    }
}
