package com.evsadex.photoblendermixer.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.colorblend.ColorBlendCallback;
import app.colorblend.ColorDialogClickListener;
import app.colorblend.ColorItemClickListener;
import app.colorblend.ColorPickerChangeListener;
import app.colorblend.PreviewColorOkListener;
import app.colorblend.ColorSeekBarListener;
import app.colorblend.ViewActionListener;
import app.colorblend.editor.views.EditableView;
import app.gallery.adapter.GalleryAdapter;

import com.evsadex.photoblendermixer.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.builder.SelectedColorClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Blends the cropped photo (the intent's data) with a colour in one of seven modes, puts a frame
 * over it, applies an effect to it and places texts on it.
 */
public class ColorBlendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The colours of the colour list.
     */
    public static final int[] COLORS = {0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4,
            0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E, 0xFFFFFFFF, 0xFF000000};
    /**
     * The preview shown while the seekbar is dragged is blended at most this many pixels wide or high.
     */
    public static final int PREVIEW_SIZE = 480;

    public ProgressBar loadingView;
    public ImageView photoImage, frameImage;
    public FrameLayout canvasHolder;
    public RelativeLayout canvasLayout;
    public SeekBar colorSeekBar;
    public TextView[] modeViews;
    public ColorItemAdapter colorAdapter;
    /**
     * The asset path of the effect last tapped; applyEffect applies it.
     */
    public String effectName;
    /**
     * The blend mode, 1 to 7 (normal, multiply, screen, overlay, darken, lighten, difference), and
     * the strength each mode keeps.
     */
    public int selectedMode = 1;
    public int progress1, progress2, progress3, progress4, progress5, progress6, progress7;
    /**
     * The strength of the blend shown now, 0 to the seekbar's max.
     */
    public int colorProgress;
    /**
     * The decoded photo, the photo with the current effect (what the colour is blended onto) and a
     * small copy of the latter for previews.
     */
    public Bitmap originalBitmap, baseBitmap, previewBitmap;
    public EditableView currentView;
    public ArrayList<View> editableViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_blend);

        originalBitmap = decodePhoto(getIntent().getData());
        if (originalBitmap == null) {
            Toast.makeText(this, "Unable to open the image.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        baseBitmap = originalBitmap;
        previewBitmap = scaleForPreview(baseBitmap);

        loadingView = findViewById(R.id.progressLoading);
        canvasHolder = findViewById(R.id.frameCanvasHolder);
        canvasLayout = findViewById(R.id.relativeCanvas);
        photoImage = findViewById(R.id.imagePhoto);
        frameImage = findViewById(R.id.imageFrame);
        photoImage.setImageBitmap(baseBitmap);
        // The canvas takes the photo's shape, so a frame stretched over it lines up with the photo.
        canvasHolder.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> v.post(this::fitCanvas));
        findViewById(R.id.textAddText).setOnClickListener(this);

        colorSeekBar = findViewById(R.id.seekbarColor);
        colorSeekBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this));
        modeViews = new TextView[]{findViewById(R.id.textMode1), findViewById(R.id.textMode2),
                findViewById(R.id.textMode3), findViewById(R.id.textMode4), findViewById(R.id.textMode5),
                findViewById(R.id.textMode6), findViewById(R.id.textMode7)};
        for (TextView modeView : modeViews) {
            modeView.setOnClickListener(this);
        }
        selectMode(1);

        RecyclerView colorRecycler = findViewById(R.id.recyclerColor);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorItemAdapter(COLORS);
        colorRecycler.setAdapter(colorAdapter);

        ColorBlendCallback callback = new ColorBlendCallback(this);
        RecyclerView frameRecycler = findViewById(R.id.recyclerFrame);
        frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        GalleryAdapter frameAdapter = new GalleryAdapter(listAssets("frames", "thumb_frame_"), this);
        frameAdapter.listener = callback;
        frameRecycler.setAdapter(frameAdapter);
        RecyclerView effectRecycler = findViewById(R.id.recyclerEffect);
        effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        GalleryAdapter effectAdapter = new GalleryAdapter(listAssets("effects", "effect_"), this);
        effectAdapter.listener = callback;
        effectRecycler.setAdapter(effectAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.textAddText) {
            new ColorPickerDialog().show();
            return;
        }
        for (int i = 0; i < modeViews.length; i++) {
            if (modeViews[i] == view) {
                selectMode(i + 1);
            }
        }
    }

    /**
     * Reads the photo at the uri; null when there is none or it cannot be read.
     */
    public Bitmap decodePhoto(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The asset paths (folder/name) in the folder whose names start with the prefix, sorted.
     */
    public String[] listAssets(String folder, String prefix) {
        String[] names;
        try {
            names = getAssets().list(folder);
        } catch (IOException e) {
            names = null;
        }
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            if (name.startsWith(prefix)) {
                paths.add(folder + "/" + name);
            }
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Sizes the canvas to the largest rectangle of the photo's shape that fits its holder.
     */
    public void fitCanvas() {
        int width = canvasHolder.getWidth() - canvasHolder.getPaddingLeft() - canvasHolder.getPaddingRight();
        int height = canvasHolder.getHeight() - canvasHolder.getPaddingTop() - canvasHolder.getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = (float) originalBitmap.getWidth() / originalBitmap.getHeight();
        if ((float) width / height > ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        ViewGroup.LayoutParams old = canvasLayout.getLayoutParams();
        if (old.width != width || old.height != height) {
            canvasLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        }
    }

    /**
     * Chooses a blend mode: its own strength goes back into the seekbar and the photo shows that
     * mode at that strength.
     */
    public void selectMode(int mode) {
        selectedMode = mode;
        int[] progress = {progress1, progress2, progress3, progress4, progress5, progress6, progress7};
        for (int i = 0; i < modeViews.length; i++) {
            modeViews[i].setTextColor(i + 1 == mode ? ContextCompat.getColor(this, R.color.cb_accent) : Color.WHITE);
        }
        // Set from code, so ColorSeekBarListener does not take it for a drag.
        colorSeekBar.setProgress(progress[mode - 1]);
        colorProgress = progress[mode - 1];
        applyBlend();
    }

    /**
     * The colour picked in the colour list.
     */
    public int selectedColor() {
        return COLORS[colorAdapter == null ? 0 : colorAdapter.selectedPosition];
    }

    /**
     * Previews the strength while the seekbar is dragged, blending the small copy of the photo.
     */
    public void setColorProgress(int progress) {
        colorProgress = progress;
        photoImage.setImageBitmap(blend(previewBitmap, selectedColor(), selectedMode, progress, colorSeekBar.getMax()));
    }

    /**
     * Shows the photo blended with the picked colour in the selected mode at the current strength.
     */
    public void applyBlend() {
        photoImage.setImageBitmap(blend(baseBitmap, selectedColor(), selectedMode, colorProgress, colorSeekBar.getMax()));
    }

    /**
     * Applies the effect named by effectName to the photo on a background thread, with loadingView
     * shown meanwhile, then blends the result again.
     */
    public void applyEffect() {
        loadingView.setVisibility(View.VISIBLE);
        final Bitmap source = originalBitmap;
        final String name = effectName;
        new Thread(() -> {
            Bitmap result = applyColorMatrix(source, effectMatrix(name));
            Bitmap preview = scaleForPreview(result);
            runOnUiThread(() -> {
                baseBitmap = result;
                previewBitmap = preview;
                loadingView.setVisibility(View.GONE);
                applyBlend();
            });
        }).start();
    }

    /**
     * The colour matrix of an effect, chosen by the effect's file name; an unknown name (such as
     * effect_00000) leaves the photo as it is.
     */
    public static ColorMatrix effectMatrix(String path) {
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        ColorMatrix matrix = new ColorMatrix();
        if (name.contains("gray")) {
            matrix.setSaturation(0);
        } else if (name.contains("sepia")) {
            matrix.setSaturation(0);
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(1f, 0.9f, 0.7f, 1f);
            matrix.postConcat(tint);
        } else if (name.contains("invert")) {
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        } else if (name.contains("bright")) {
            matrix.set(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0});
        }
        return matrix;
    }

    /**
     * A copy of the bitmap with the colour matrix applied to every pixel.
     */
    public static Bitmap applyColorMatrix(Bitmap source, ColorMatrix colorMatrix) {
        float[] m = colorMatrix.getArray();
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            int r2 = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int g2 = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int b2 = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int a2 = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (a2 << 24) | (r2 << 16) | (g2 << 8) | b2;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The photo under a layer of the colour in the mode (1 normal, 2 multiply, 3 screen, 4 overlay,
     * 5 darken, 6 lighten, 7 difference; others normal), the layer's opacity being strength / max.
     * Strength 0 gives the photo itself.
     */
    public static Bitmap blend(Bitmap photo, int color, int mode, int strength, int max) {
        if (strength <= 0 || max <= 0) {
            return photo;
        }
        float alpha = Math.min(1f, (float) strength / max);
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        int cr = Color.red(color), cg = Color.green(color), cb = Color.blue(color);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            r = mix(r, blendChannel(r, cr, mode), alpha);
            g = mix(g, blendChannel(g, cg, mode), alpha);
            b = mix(b, blendChannel(b, cb, mode), alpha);
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * One channel of the photo (b) blended with the same channel of the colour (c), both 0 to 255.
     */
    public static int blendChannel(int b, int c, int mode) {
        switch (mode) {
            case 2:
                return b * c / 255;
            case 3:
                return 255 - (255 - b) * (255 - c) / 255;
            case 4:
                return b < 128 ? 2 * b * c / 255 : 255 - 2 * (255 - b) * (255 - c) / 255;
            case 5:
                return Math.min(b, c);
            case 6:
                return Math.max(b, c);
            case 7:
                return Math.abs(b - c);
            default:
                return c;
        }
    }

    public static int mix(int from, int to, float alpha) {
        return Math.round(from + (to - from) * alpha);
    }

    public static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /**
     * The bitmap scaled down to at most PREVIEW_SIZE on its longer side (or itself when smaller).
     */
    public static Bitmap scaleForPreview(Bitmap bitmap) {
        float scale = (float) PREVIEW_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Puts the text picture on the canvas as an EditableView, the only one in edit mode.
     */
    public void addTextView(Bitmap bitmap) {
        EditableView editableView = new EditableView(this);
        editableView.setBitmap(bitmap);
        editableView.setOperationListener(new ViewActionListener(this, editableView));
        canvasLayout.addView(editableView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editableViews.add(editableView);
        if (currentView != null) {
            currentView.setInEdit(false);
        }
        currentView = editableView;
        editableView.setInEdit(true);
    }

    /**
     * Writes a text; its preview takes the colour chosen in the colour picker, and Add puts it on
     * the canvas.
     */
    public class ColorPickerDialog extends Dialog implements View.OnClickListener {
        public EditText textEdit;
        public TextView previewText;

        public ColorPickerDialog() {
            super(ColorBlendActivity.this);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Before setContentView: no title bar.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.item_color_dialog);
            Objects.requireNonNull(getWindow()).setLayout(-1, -2);
            textEdit = findViewById(R.id.editColorText);
            previewText = findViewById(R.id.textColorPreview);
            textEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    previewText.setText(editable.toString());
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            findViewById(R.id.buttonTextColor).setOnClickListener(this);
            findViewById(R.id.buttonTextCancel).setOnClickListener(this);
            findViewById(R.id.buttonTextAdd).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.buttonTextColor) {
                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(ColorBlendActivity.this);
                builder.dialogBuilder.setTitle("Choose color");
                builder.initialColor[0] = previewText.getCurrentTextColor();
                builder.colorPickerView.setRenderer(ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER));
                builder.colorPickerView.setDensity(12);
                builder.colorPickerView.listeners.add(new ColorPickerChangeListener(this));
                builder.dialogBuilder.setPositiveButton("ok", new SelectedColorClickListener(builder, new PreviewColorOkListener(this)));
                builder.dialogBuilder.setNegativeButton("cancel", new ColorDialogClickListener(this));
                builder.build().show();
            } else if (id == R.id.buttonTextCancel) {
                dismiss();
            } else if (id == R.id.buttonTextAdd) {
                if (textEdit.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ColorBlendActivity.this, "Please write text.", Toast.LENGTH_SHORT).show();
                    return;
                }
                addTextView(drawText());
                dismiss();
            }
        }

        /**
         * The preview text drawn at its own size on a transparent bitmap.
         */
        public Bitmap drawText() {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            previewText.measure(unspecified, unspecified);
            int width = Math.max(1, previewText.getMeasuredWidth());
            int height = Math.max(1, previewText.getMeasuredHeight());
            previewText.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            previewText.draw(new Canvas(bitmap));
            return bitmap;
        }
    }

    /**
     * The colour list; the row at selectedPosition (0 at first) is highlighted and gives the blend
     * colour.
     */
    public class ColorItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int[] colors;
        public int selectedPosition = 0;

        public ColorItemAdapter(int[] colors) {
            this.colors = colors;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.findViewById(R.id.viewColor).setBackgroundColor(colors[position]);
            holder.itemView.findViewById(R.id.viewColorBorder).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new ColorItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return colors.length;
        }
    }
}
