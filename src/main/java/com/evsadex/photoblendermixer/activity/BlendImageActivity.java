/*
 * Runs the blend editor screen: a picked and cropped photo becomes a half-transparent, edge-faded
 * layer over a frame image, text layers and picker panels are added on top, and the composition is
 * drawn to a PNG and passed to a share screen. onCreate builds the drawable id lists, wires the
 * seek bars, buttons and three horizontal pickers, and adds MainActivity.croppedBitmap as the
 * first blend layer when it is set. A photo pick goes from the FishBun album to onActivityResult,
 * then to UCropActivity under request 69, then through a Glide bitmap load into addBlendLayer;
 * request 6 goes through a crop under request 59 to the frame image instead. The static blendView
 * and sourceBitmap carry the newest blend layer from addBlendLayer to onProgressChanged, while
 * activeView and blendLayers track the text layers that TextDialog adds through addTextLayer. Ad
 * banners are chosen from Constant.adsModel and follow the activity's pause, resume and destroy
 * calls.
 */
package com.evsadex.photoblendermixer.activity;

import app.shared.util.ads.AdsTypeHelper;
import app.colorblend.editor.views.EditableView;
import app.colorblend.editor.listeners.LayoutTouchListener;
import app.colorblend.editor.listeners.RecyclerItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorblend.editor.core.BackgroundItemListener;
import app.base.BaseActivity;
import app.colorblend.TextColorOkListener;
import app.colorblend.TextColorCancelListener;
import app.colorblend.ColorPickerListener;
import app.colorblend.FontClickListener;
import app.colorblend.MediaScanListener;
import app.colorblend.editor.core.OverlayItemListener;
import app.colorblend.editor.core.StickerItemListener;
import app.colorblend.StickerOperationListener;
import app.editor.adapters.BlendAdapter;
import app.editor.adapters.OverlayAdapter;
import app.editor.adapters.StickerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.utils.BitmapUtils;
import com.evsadex.photoblendermixer.utils.Constant;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.builder.SelectedColorClickListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.MimeType;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * One class handles clicks for every button and changes for the border and opacity bars, so
 * onClick and onProgressChanged both branch on view ids instead of using a listener per control.
 */
public class BlendImageActivity extends BaseActivity  implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{

    /**
     * saveLayout receives each blend layer from addBlendLayer; captureLayout receives the text
     * layers and is the view drawn into the saved PNG.
     */
    public RelativeLayout saveLayout,captureLayout;
    public ImageView saveButton, backButton, frameImage, overlayImage;
    /**
     * Static and replaced on every addBlendLayer call, so the border and opacity bars act only on
     * the most recently added blend layer.
     */
    public static ImageView blendView;
    public LinearLayout stickersLayout, bgLayout, overlayLayout, blendLayout,adsContainer;
    /**
     * alphaSeekBar gets no change listener in this class; addBlendLayer uses its max and progress
     * only to work out the starting fade amount.
     */
    public static SeekBar borderSeekBar,opacitySeekBar,alphaSeekBar;
    public Button photosButton,blendButton, overlayButton,stickerButton,bgButton,textButton;
    public RecyclerView stickerRecycler, bgRecycler, overlayRecycler;
    /**
     * Boxed drawable resource ids for the sticker, overlay and background pickers; bgIds also
     * supplies the starting frame image.
     */
    public ArrayList<Integer> stickerIds, overlayIds, bgIds;
    /**
     * Holds each EditableView added by addTextLayer; it is created at the very end of onCreate, so
     * addTextLayer must not run before onCreate has finished.
     */
    public ArrayList<View> blendLayers;
    /**
     * The picture the opacity bar fades; addBlendLayer sets it to null, and while it is null
     * onProgressChanged disables the opacity bar instead of fading.
     */
    public static Bitmap sourceBitmap;
    /**
     * Screen size in pixels, read in onCreate and used by addBlendLayer as the fit box; opacity is
     * the fade amount last applied to blendView.
     */
    public int screenWidth,screenHeight,opacity;
    /**
     * The text layer now in edit mode, or null; every panel button, a tap on captureLayout and a
     * save switch it off before doing their own work.
     */
    public EditableView activeView;
    public String savedPath;
    public AdView adMobBanner;
    public com.facebook.ads.AdView facebookBanner;

    /**
     * Static and given the activity explicitly so the inner TextDialog can call it with
     * BlendImageActivity.this. The new layer fills captureLayout and ends up as the only text
     * layer in edit mode, because the previous active view is switched off before the new one is
     * switched on.
     */
    public static void addTextLayer(BlendImageActivity activity, Bitmap bmp) {
        EditableView stickerView = new EditableView(activity);
        stickerView.setBitmap(bmp);
        stickerView.setOperationListener(new StickerOperationListener(activity,stickerView));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Stacked above captureLayout's existing children and also recorded in blendLayers.
        activity.captureLayout.addView(stickerView, lp);
        activity.blendLayers.add(stickerView);

        if (activity.activeView != null) {
            activity.activeView.setInEdit(false);
        }
        activity.activeView = stickerView;
        stickerView.setInEdit(true);


    }

    /**
     * Requests an anchored adaptive banner whose width in dp is widthPixels divided by density;
     * for example 1080 px at density 2.625 gives 411 dp after the int cast. Offline, nothing is
     * created.
     */
    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            adMobBanner = new AdView(this);
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adMobBanner.setAdSize(adSize);
            // The unit id is read from Constant.adsModel, so this may only run after onCreate has
            // checked that the model is non-null.
            adMobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());

            AdRequest adRequest = new AdRequest.Builder().build();

            adsContainer.addView(adMobBanner);
            adMobBanner.loadAd(adRequest);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below, or they would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blend_image);
        adsContainer = findViewById(R.id.linearAds);

        // Ads load only when online and the model exists with its status on; "admob" is tested
        // before "facebook", and any other type shows no banner. An exception in either path is
        // printed and the screen carries on without a banner.
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                if (AdsTypeHelper.isType(Constant.adsModel, "admob")) {

                    try {
                        loadAdmobBanner();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (AdsTypeHelper.isType(Constant.adsModel, "facebook")) {
                    try {

                        if (Constant.isNetworkAvailable(this) ) {

                            // The Facebook banner uses the rectangle placement id with the fixed
                            // RECTANGLE_HEIGHT_250 size, unlike the adaptive AdMob size.
                            facebookBanner = new com.facebook.ads.AdView(this, Constant.adsModel.getDataModel().getFb_rectangle_banner(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);

                            adsContainer.addView(facebookBanner);
                            facebookBanner.loadAd();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        backButton = findViewById(R.id.imageBack);
        backButton.setOnClickListener(this);

        // Pixel size of the default display; addBlendLayer fits each new layer into this width and
        // this height minus 120.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        // Sticker ids come from Constant rather than from a local table like the two below.
        stickerIds = Constant.getStickerList();

        // Background drawables in picker order, 55 entries; bg26 is not in the table, so from
        // index 26 on the index is one less than the number in the name (index 26 holds bg27).
        int array1[] = new int[]{
                R.drawable.bg0,
                R.drawable.bg1,
                R.drawable.bg2,
                R.drawable.bg3,
                R.drawable.bg4,
                R.drawable.bg5,
                R.drawable.bg6,
                R.drawable.bg7,
                R.drawable.bg8,
                R.drawable.bg9,
                R.drawable.bg10,
                R.drawable.bg11,
                R.drawable.bg12,
                R.drawable.bg13,
                R.drawable.bg14,
                R.drawable.bg15,
                R.drawable.bg16,
                R.drawable.bg17,
                R.drawable.bg18,
                R.drawable.bg19,
                R.drawable.bg20,
                R.drawable.bg21,
                R.drawable.bg22,
                R.drawable.bg23,
                R.drawable.bg24,
                R.drawable.bg25,
                R.drawable.bg27,
                R.drawable.bg28,
                R.drawable.bg29,
                R.drawable.bg30,
                R.drawable.bg31,
                R.drawable.bg32,
                R.drawable.bg33,
                R.drawable.bg34,
                R.drawable.bg35,
                R.drawable.bg36,
                R.drawable.bg37,
                R.drawable.bg38,
                R.drawable.bg39,
                R.drawable.bg40,
                R.drawable.bg41,
                R.drawable.bg42,
                R.drawable.bg43,
                R.drawable.bg44,
                R.drawable.bg45,
                R.drawable.bg46,
                R.drawable.bg47,
                R.drawable.bg48,
                R.drawable.bg49,
                R.drawable.bg50,
                R.drawable.bg51,
                R.drawable.bg52,
                R.drawable.bg53,
                R.drawable.bg54,
                R.drawable.bg55,
        };

        // Copied into Integer[] because Arrays.asList on an int[] would give a one-element
        // List<int[]>; wrapping the result in an ArrayList also makes the list resizable.
        Integer[] array = new Integer[array1.length];
        for (int i = 0; i < array1.length; i++) {
            array[i] = array1[i];
        }

        bgIds = new ArrayList<>(Arrays.asList(array));

        // Overlay drawables in picker order: ol0 first, then o1 to o36, 37 entries in all.
        int array2[] = new int[]{
                R.drawable.ol0,
                R.drawable.o1,
                R.drawable.o2,
                R.drawable.o3,
                R.drawable.o4,
                R.drawable.o5,
                R.drawable.o6,
                R.drawable.o7,
                R.drawable.o8,
                R.drawable.o9,
                R.drawable.o10,
                R.drawable.o11,
                R.drawable.o12,
                R.drawable.o13,
                R.drawable.o14,
                R.drawable.o15,
                R.drawable.o16,
                R.drawable.o17,
                R.drawable.o18,
                R.drawable.o19,
                R.drawable.o20,
                R.drawable.o21,
                R.drawable.o22,
                R.drawable.o23,
                R.drawable.o24,
                R.drawable.o25,
                R.drawable.o26,
                R.drawable.o27,
                R.drawable.o28,
                R.drawable.o29,
                R.drawable.o30,
                R.drawable.o31,
                R.drawable.o32,
                R.drawable.o33,
                R.drawable.o34,
                R.drawable.o35,
                R.drawable.o36
        };
        Integer[] array3 = new Integer[array2.length];
        for (int x = 0; x < array2.length; x++) {
            array3[x] = array2[x];
        }

        overlayIds = new ArrayList<>(Arrays.asList(array3));

        // These ids must match the ones tested in onProgressChanged; alphaSeekBar is looked up
        // here because addBlendLayer sets its range.
        borderSeekBar = findViewById(R.id.borderSeekbar);
        opacitySeekBar = findViewById(R.id.opacitySeekbar);
        alphaSeekBar = findViewById(R.id.alphaSeekbar);

        // Only these two bars call onProgressChanged; alphaSeekBar is left without a listener.
        borderSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);

        saveLayout =  findViewById(R.id.relSave);
        captureLayout = findViewById(R.id.captureLayout);
        saveButton = findViewById(R.id.imageSave);
        saveButton.setOnClickListener(this);


        frameImage = findViewById(R.id.frameImage);
       // The frame starts with index 1 of the background list, which is bg1; a crop result under
       // request 59 later replaces it.
       frameImage.setImageResource(bgIds.get(1));

        // Must stay after the screen size, the seek bars and saveLayout are assigned, since
        // addBlendLayer reads all of them; moving it higher would reach null fields or a zero fit
        // box.
        if (MainActivity.croppedBitmap != null){
            addBlendLayer(MainActivity.croppedBitmap);
        }

        overlayImage = findViewById(R.id.imageOverlay);
        stickersLayout = findViewById(R.id.linearStickers);
        bgLayout = findViewById(R.id.linearBG);
        overlayLayout = findViewById(R.id.linearOverlay);
        blendLayout = findViewById(R.id.linearBlend);
        photosButton = findViewById(R.id.buttonPhotos);
        blendButton = findViewById(R.id.buttonBlend);
        bgButton = findViewById(R.id.buttonBG);
        overlayButton = findViewById(R.id.buttonOverlay);
        stickerButton = findViewById(R.id.buttonSticker);
        textButton = findViewById(R.id.buttonText);

        captureLayout.setOnClickListener(this);
        photosButton.setOnClickListener(this);
        blendButton.setOnClickListener(this);
        bgButton.setOnClickListener(this);
        overlayButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        // The blend panel's button starts selected; the panels' own starting visibility comes from
        // the layout file.
        blendButton.setSelected(true);

        stickerRecycler = findViewById(R.id.recyclerSticker);
        // The manager is built vertical and then switched to horizontal, so the sticker row
        // scrolls sideways just like the overlay row, which is built horizontal directly.
        LinearLayoutManager mLayoutManager1 =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerRecycler.setLayoutManager(mLayoutManager1);
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerRecycler.setItemAnimator(new DefaultItemAnimator());
        // Taps on sticker items go to StickerItemListener, which is given this activity; the
        // background and overlay rows below follow the same pattern with their own listeners.
        stickerRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, stickerRecycler, new StickerItemListener(this)));

        bgRecycler = findViewById(R.id.recyclerBG);
        LinearLayoutManager mLayoutManager2 =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        bgRecycler.setLayoutManager(mLayoutManager2);
        BlendAdapter bgAdapter = new BlendAdapter(this, bgIds);
        bgRecycler.setAdapter(bgAdapter);
        bgRecycler.setItemAnimator(new DefaultItemAnimator());
        bgRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, bgRecycler, new BackgroundItemListener(this)));

        overlayRecycler = findViewById(R.id.recyclerOverlay);
        LinearLayoutManager mLayoutManager3 =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        overlayRecycler.setLayoutManager(mLayoutManager3);
        OverlayAdapter overlayAdapter = new OverlayAdapter(this, overlayIds);
        overlayRecycler.setAdapter(overlayAdapter);
        overlayRecycler.setItemAnimator(new DefaultItemAnimator());
        overlayRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, overlayRecycler, new OverlayItemListener(this)));
        blendLayers = new ArrayList<>();
    }

    /**
     * Scales source to fit a box of screenWidth by screenHeight minus 120, then stacks an
     * invisible full copy and a visible edge-faded copy in a new touchable RelativeLayout added to
     * saveLayout. The visible copy becomes blendView, and sourceBitmap is cleared so the opacity
     * bar stays disabled until a picture is set again.
     */
    public void addBlendLayer(Bitmap source) {
        int width = screenWidth;
        int height = screenHeight;
        float sourceWidth = source.getWidth();
        float sourceHeight = source.getHeight();
        float targetWidth = width;
        float targetHeight = height - 120;
        float widthRatio = sourceWidth / sourceHeight;
        float heightRatio = sourceHeight / sourceWidth;

        // Fit to the screen width, or to the available height when the image is too tall
        if (sourceWidth > targetWidth) {
            // With a 1080x1920 screen the box is 1080x1800; a 2160x1440 source takes this branch
            // and becomes 1080 wide by 1440/2160*1080 = 720 high. The height is not compared again
            // here, so a 1200x3000 source becomes 1080x2700.
            targetHeight = heightRatio * targetWidth;
        } else if (sourceHeight > targetHeight) {
            // An 800x2400 source is narrow enough but too tall, so its height stays 1800 and its
            // width becomes 1800*800/2400 = 600.
            targetWidth = targetHeight * widthRatio;
        } else {
            // A source that fits both ways is scaled up to the full width: 600x400 becomes
            // 1080x720.
            targetHeight = targetWidth * heightRatio;
        }

        // The float sizes are truncated by the int casts, and filter false means no bilinear
        // filtering is applied while scaling.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                source,
                (int) targetWidth,
                (int) targetHeight,
                false);

        RelativeLayout rel = new RelativeLayout(getApplicationContext());
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageBitmap(resizedBitmap);
        // INVISIBLE rather than GONE, so this copy still takes its layout space in the
        // RelativeLayout underneath the faded copy.
        imageView.setVisibility(View.INVISIBLE);

        rel.addView(imageView);

        ImageView imageView1 = new ImageView(getApplicationContext());
        // Clearing the listener means the setMax and setProgress calls below fire no change
        // callback into this activity.
        alphaSeekBar.setOnSeekBarChangeListener(null);
        int imageWidth = resizedBitmap.getWidth();
        int imageHeight = resizedBitmap.getHeight();
        // The fade amount starts at half of one third of the shorter side: for 1080x720 the max is
        // 240 and the progress 120; for 600x1800 the max is 200 and the progress 100.
        if (imageHeight < imageWidth) {
            alphaSeekBar.setMax(imageHeight/3);
            alphaSeekBar.setProgress(alphaSeekBar.getMax()/2);
            opacity = alphaSeekBar.getProgress();

        } else {
            alphaSeekBar.setMax(imageWidth/3);
            alphaSeekBar.setProgress(alphaSeekBar.getMax()/2);
            opacity = alphaSeekBar.getProgress();

        }
        // The visible view shows the faded copy; its content description stores the fade amount as
        // text, and onProgressChanged rewrites it whenever the fade changes.
        imageView1.setImageBitmap(BitmapUtils.fadeEdges(resizedBitmap, opacity));
        imageView1.setContentDescription(""+opacity);
        // 125 out of 255 leaves the layer about half transparent; the border bar replaces this
        // value as soon as it moves.
        imageView1.setImageAlpha(125);

        rel.addView(imageView1);

        // LayoutTouchListener receives touches on the whole pair of views, not on each image
        // separately.
        rel.setOnTouchListener(new LayoutTouchListener());
        saveLayout.addView(rel);
        // From here on the border and opacity bars act on this layer and no longer on any earlier
        // one.
        blendView= imageView1;
        sourceBitmap = null; // the new layer's own picture is taken when it is touched
    }

    /**
     * Handles three chains: a FishBun pick goes to a crop under request 69 and then a blend layer,
     * request 6 goes to a crop under request 59 and then the frame image, and any other code is
     * ignored. Each branch either returns or breaks, and both end the method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Request 6 sends the picked image to UCropActivity under request 59, whose result
            // replaces the frame image.
            case 6:
                if (resultCode == RESULT_OK) {
                    // data is read only on RESULT_OK, when the picked Uri is present.
                    Uri imageUri = data.getData();
                    // The crop writes to a fresh file in the cache directory; see createOutputUri.
                    Uri destUri = createOutputUri();
                    Intent instance = new Intent();
                    Bundle args = new Bundle();
                    args.putParcelable("com.yalantis.ucrop.InputUri", imageUri);
                    args.putParcelable("com.yalantis.ucrop.OutputUri", destUri);
                    // UCrop's option keys are written as literal strings; the cropped output is
                    // limited to 1080x1920.
                    args.putInt("com.yalantis.ucrop.MaxSizeX", 1080);
                    args.putInt("com.yalantis.ucrop.MaxSizeY", 1920);
                    args.putFloat("com.yalantis.ucrop.AspectRatioX", 0);
                    args.putFloat("com.yalantis.ucrop.AspectRatioY", 0);
                    Bundle opts = new Bundle();
                    // These keys repeat the 0 ratios already in args, and args.putAll(opts)
                    // overwrites them, so this path crops at a fixed 3:4. The picker's request keeps 0
                    // for both because its opts carry no ratio keys.
                    opts.putFloat("com.yalantis.ucrop.AspectRatioX", 3);
                    opts.putFloat("com.yalantis.ucrop.AspectRatioY", 4);
                    opts.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor( this, R.color.colorPrimary));
                    opts.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor( this, R.color.colorPrimaryDark));
                    opts.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive",  ContextCompat.getColor( this, R.color.colorPrimary));
                    opts.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor( this, R.color.white));
                    // putAll copies every entry of opts into args, replacing any key both bundles
                    // share.
                    args.putAll(opts);
                    instance.setClass(this, UCropActivity.class);
                    instance.putExtras(args);
                    // Returning here skips the break below, which is reached only when the pick
                    // was not OK.
                    this.startActivityForResult(instance, 59);
                     return;
                }
                break;
            // The picker returns a list under INTENT_PATH. Only its first Uri is
            // cropped, under request 69, and get(0) needs the list to be non-empty.
            case FishBun.FISHBUN_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    ArrayList<Uri> fileUris = data.getParcelableArrayListExtra(
                            FishBun.INTENT_PATH);
                    Uri imageUri = fileUris.get(0);
                    Uri destUri = createOutputUri();
                    Intent instance = new Intent();
                    Bundle args = new Bundle();
                    args.putParcelable("com.yalantis.ucrop.InputUri", imageUri);
                    args.putParcelable("com.yalantis.ucrop.OutputUri", destUri);
                    args.putInt("com.yalantis.ucrop.MaxSizeX", 1080);
                    args.putInt("com.yalantis.ucrop.MaxSizeY", 1920);
                    args.putFloat("com.yalantis.ucrop.AspectRatioX", 0);
                    args.putFloat("com.yalantis.ucrop.AspectRatioY", 0);
                    Bundle opts = new Bundle();
                    opts.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor( this, R.color.colorPrimary));
                    opts.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor( this, R.color.colorPrimaryDark));
                    opts.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive",  ContextCompat.getColor( this, R.color.colorPrimary));
                    opts.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor( this, R.color.white));
                    args.putAll(opts);
                    instance.setClass(this, UCropActivity.class);
                    instance.putExtras(args);
                    // Under request 69 the crop result becomes a new blend layer rather than the
                    // frame image.
                    this.startActivityForResult(instance, 69);

                }

                break;
            case 59:
                // Cropped image becomes the frame image
                if (resultCode == RESULT_OK) {
                    // The output Uri is read back from the result extras; calling createOutputUri
                    // again would build a different file name.
                    final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                    // Clears any background resource so only the cropped image shows in the frame.
                    frameImage.setBackgroundResource(0);
                    frameImage.setImageURI(resultUri);
                    return;
                } else if (resultCode == UCropActivity.RESULT_ERROR) {
                    // On a crop error the extra holds a Throwable whose message is toasted; a
                    // cancelled crop returns with no message.
                    Toast.makeText(this,((Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error")).getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    return;
                }
                return;
            case 69:
                // Cropped image is loaded as a bitmap and added as a blend layer
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                    // Glide decodes the bitmap off the main thread and delivers onResourceReady on
                    // the main thread, so addBlendLayer can change views from that callback.
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(resultUri);
                    requestBuilder.into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
                            addBlendLayer(obj);
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {

                        }
                    });
                    return;
                } else if (resultCode == UCropActivity.RESULT_ERROR) {
                    Toast.makeText(this,((Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error")).getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Each of the four panel buttons toggles its panel: tapping the open panel's button closes it,
     * otherwise that panel opens while the other three close and their buttons are deselected.
     * Every branch except Back and Photos first takes the active text layer out of edit mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imageBack:
                onBackPressed();
                break;
            case R.id.buttonBG:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                if (bgLayout.getVisibility() == View.VISIBLE) {
                    bgLayout.setVisibility(View.GONE);
                    bgButton.setSelected(false);
                } else {
                    stickersLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.VISIBLE);
                    overlayLayout.setVisibility(View.GONE);
                    blendLayout.setVisibility(View.GONE);
                    blendButton.setSelected(false);
                    stickerButton.setSelected(false);
                    bgButton.setSelected(true);
                    overlayButton.setSelected(false);
                }
                break;
            case R.id.buttonOverlay:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                if (overlayLayout.getVisibility() == View.VISIBLE) {
                    overlayLayout.setVisibility(View.GONE);
                    overlayButton.setSelected(false);
                } else {
                    stickersLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.VISIBLE);
                    blendLayout.setVisibility(View.GONE);
                    blendButton.setSelected(false);
                    stickerButton.setSelected(false);
                    bgButton.setSelected(false);
                    overlayButton.setSelected(true);
                }
                break;
            // Opens the FishBun album for exactly one image, with GIF, BMP and WEBP passed as
            // excepted types; the pick comes back to onActivityResult under FISHBUN_REQUEST_CODE.
            case R.id.buttonPhotos:
                List<MimeType> mimeTypes= new ArrayList<>();
                mimeTypes.add(MimeType.GIF);
                mimeTypes.add(MimeType.BMP);
                mimeTypes.add(MimeType.WEBP);
                FishBunCreator mgr = FishBun.with(this)
                        .setImageAdapter(new GlideAdapter());
                mgr.setActionBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark),
                            true);
                mgr.setAlbumThumbnailSize(200);
                mgr.setMaxCount(1);
                mgr.setMinCount(1);
                mgr.setIsShowCount(true);
                mgr.exceptMimeType(mimeTypes);
                mgr.textOnImagesSelectionLimitReached("Limit Reached!");
                mgr.textOnNothingSelected("Nothing Selected");
                mgr.setReachLimitAutomaticClose(false);
                mgr.startAlbum();
                break;
            case R.id.buttonBlend:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                if (blendLayout.getVisibility() == View.VISIBLE) {
                    blendLayout.setVisibility(View.GONE);
                    blendButton.setSelected(false);
                } else {
                    stickersLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);
                    blendLayout.setVisibility(View.VISIBLE);
                    blendButton.setSelected(true);
                    stickerButton.setSelected(false);
                    bgButton.setSelected(false);
                    overlayButton.setSelected(false);
                }
                break;
            case R.id.buttonSticker:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                if (stickersLayout.getVisibility() == View.VISIBLE) {
                    stickersLayout.setVisibility(View.GONE);
                    stickerButton.setSelected(false);
                } else {
                    stickersLayout.setVisibility(View.VISIBLE);
                    bgLayout.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);
                    blendLayout.setVisibility(View.GONE);
                    blendButton.setSelected(false);
                    stickerButton.setSelected(true);
                    bgButton.setSelected(false);
                    overlayButton.setSelected(false);
                }
                break;

            // Closes every panel and opens the text dialog; confirming it there adds a text layer
            // through addTextLayer.
            case R.id.buttonText:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                stickersLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);
                blendLayout.setVisibility(View.GONE);
                blendButton.setSelected(false);
                stickerButton.setSelected(false);
                bgButton.setSelected(false);
                overlayButton.setSelected(false);
                TextDialog textDialog = new TextDialog(this);
                textDialog.show();
                break;

            // A tap on the composition itself only ends edit mode; return and break end the method
            // alike here.
            case R.id.captureLayout:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }
                return;
            // Edit mode ends before drawing, so the active layer is drawn in its non-edit state.
            case R.id.imageSave:
                if (activeView != null) {
                    activeView.setInEdit(false);
                }

                Calendar cal = Calendar.getInstance();
                // The bitmap has captureLayout's current pixel size and receives that view's whole
                // tree, so only what sits inside captureLayout reaches the file.
                Bitmap bitmap = Bitmap.createBitmap(captureLayout.getWidth(), captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                captureLayout.draw(canvas);
                // The millisecond timestamp gives each save a new file name.
                String name = "Image" + cal.getTimeInMillis() + ".png";
                File myDir = new File(Constant.getSaveDirectory(this), name);
                try (FileOutputStream out = new FileOutputStream(myDir)) {
                    // compress reports a failed write by returning false.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        throw new IOException("Could not save the image");
                    }
                    // PNG is a lossless format, the compression factor (100) is ignored
                    out.flush();
                    out.close();
                    // Asks the media scanner to index the new file; MediaScanListener receives its
                    // completion callback.
                    MediaScannerConnection.scanFile(getApplicationContext(),
                            new String[]{myDir.getAbsolutePath()}, null,
                            new MediaScanListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Without a saved file there is nothing to share; a partly written one goes.
                    myDir.delete();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                }
                // Reached only after a successful write; the share screen gets the path as a plain
                // string under the extra name "imageUri".
                savedPath = myDir.getAbsolutePath();
                Intent intent = new Intent(this, ShareImageActivity.class);
                intent.putExtra("imageUri", savedPath);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a file Uri in the app cache directory named "image-" plus the current millisecond
     * count and ".jpg", so two crops started in different milliseconds never share a file.
     */
    public final Uri createOutputUri() {
        String fileName = String.format(Locale.getDefault(), "image-%d.jpg", System.currentTimeMillis());
        return Uri.fromFile(getCacheDir()).buildUpon().appendPath(fileName).build();
    }

    /**
     * Replaces immediate back navigation with a confirm dialog: only Yes finishes the activity,
     * while No, back or a touch outside just close the dialog. The on-screen back button also
     * comes here through onClick.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(true);
        dialog.show();

        TextView txtTitle = dialog.findViewById(R.id.textTitle);
        TextView txtDesc = dialog.findViewById(R.id.textDesc);
        TextView btnNotNow = dialog.findViewById(R.id.btnNegative);
        TextView btnYes = dialog.findViewById(R.id.btnPositive);
        LinearLayout linearAdsBanner = dialog.findViewById(R.id.linearAdsBanner);
        // The dialog's own banner slot is passed to loadBannerAd together with this activity.
        loadBannerAd(linearAdsBanner, this);

        txtTitle.setText("Warning!");
        txtDesc.setText("Are you sure you want to exit?");
        btnYes.setText("Yes");
        btnNotNow.setText("No");

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Both banners are destroyed before super.onDestroy; only the AdMob banner is paused and
     * resumed in onPause and onResume.
     */
    @Override
    public void onDestroy() {
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adMobBanner != null) {
            adMobBanner.pause();
        }
        super.onPause();
    }

    /**
     * Branches on the seek bar's id; only the border and opacity bars are registered with this
     * listener.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.borderSeekbar) {
            // The border bar works inversely on the blend layer's alpha
            int alpha = borderSeekBar.getMax() - progress;
            if (blendView != null) {
                blendView.setImageAlpha(alpha);
            }
        } else if (id == R.id.opacitySeekbar) {
            // Zero is mapped to a fade of 1, so fadeEdges never receives 0 from this bar; if
            // sourceBitmap is null in this case nothing changes at all.
            if (progress == 0) {
                Bitmap bitmap = sourceBitmap;
                if (bitmap != null) {
                    blendView.setImageBitmap(BitmapUtils.fadeEdges(bitmap, 1));
                    blendView.setContentDescription("1");
                    opacity = 1;
                }
            } else if (sourceBitmap != null) {
                opacitySeekBar.setEnabled(true);
                // Each move fades the stored sourceBitmap afresh rather than the already faded
                // image, so fades do not pile up as the bar moves back and forth.
                blendView.setImageBitmap(BitmapUtils.fadeEdges(sourceBitmap, progress));
                blendView.setContentDescription("" + progress);
                opacity = progress;
            } else {
                // With no picture to fade the bar is disabled and a toast asks the user to touch
                // the image first.
                opacitySeekBar.setEnabled(false);
                Toast.makeText(getApplicationContext(), "Please touch on image first.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adMobBanner != null) {
            adMobBanner.resume();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Editor dialog where text is typed, styled, coloured and sized inside imageLayout; OK draws
     * imageLayout into a bitmap and hands it to addTextLayer as a new layer. It is an inner class
     * so it can reach the outer activity's assets and methods.
     */
    public class TextDialog extends Dialog implements View.OnClickListener {
        public TextView okView;
        public EditText textEdit;
        /**
         * The font last picked in the font row, or null before any pick.
         */
        public Typeface fontTypeface;
        public Activity activity;
        public RelativeLayout imageLayout;
        public DiscreteSeekBar brightnessSeekBar;
        public ImageView imgTextColor ;
        public TextView cancelView;
        public ImageView bold,italik,boldItalik,normalText;
        public RecyclerView fontRecycler;

        public TextDialog(Activity activity) {
            super(activity);
            this.activity= activity;
        }

        /**
         * The style buttons reapply fontTypeface with a new style; a later font pick calls
         * setTypeface without a style, so it drops the chosen style.
         */
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.llokbutton) {
                // Empty text is refused with a toast and the dialog stays open.
                if (this.textEdit.getText().toString().equals("")) {
                    Toast.makeText(activity, "Please write text.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The composing state is cleared and the cursor hidden first so neither is drawn
                // into the bitmap.
                this.textEdit.clearComposingText();
                this.textEdit.setCursorVisible(false);
                // The bitmap takes imageLayout's laid-out size, so the new layer covers the same
                // area as the dialog's preview.
                Bitmap bitmap = Bitmap.createBitmap(this.imageLayout.getWidth(), this.imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                this.imageLayout.draw(canvas);
                BlendImageActivity.addTextLayer(BlendImageActivity.this, bitmap);
                dismiss();
            } else if (v.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (v.getId() == R.id.imgtextcolor) {
                // Builds the picker by setting the builder's fields directly: white as the start
                // colour, the flower wheel and density 12; ColorPickerListener,
                // TextColorOkListener and TextColorCancelListener each receive this dialog.
                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(BlendImageActivity.this);
                builder.dialogBuilder.setTitle("Choose color");
                builder.initialColor[0] = Color.WHITE;
                ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
                builder.colorPickerView.setRenderer(renderer);
                builder.colorPickerView.setDensity(12);
                ColorPickerListener colorPickerListener = new ColorPickerListener(this);
                builder.colorPickerView.listeners.add(colorPickerListener);
                TextColorOkListener okListener = new TextColorOkListener(this);
                SelectedColorClickListener clickListener = new SelectedColorClickListener(builder, okListener);
                builder.dialogBuilder.setPositiveButton("ok", clickListener);
                TextColorCancelListener cancelListener = new TextColorCancelListener(this);
                builder.dialogBuilder.setNegativeButton("cancel", cancelListener);
                builder.build().show();
            } else if (v.getId() == R.id.textstypebold) {
                // fontTypeface is null until a font is picked, and then the default family is used.
                this.textEdit.setTypeface(this.fontTypeface, Typeface.BOLD);
            } else if (v.getId() == R.id.textstypeitalik) {
                this.textEdit.setTypeface(this.fontTypeface, Typeface.ITALIC);
            } else if (v.getId() == R.id.textstypebolditalik) {
                this.textEdit.setTypeface(this.fontTypeface, Typeface.BOLD_ITALIC);
            } else if (v.getId() == R.id.textstypenormal) {
                this.textEdit.setTypeface(this.fontTypeface, Typeface.NORMAL);
            }
        }

        /**
         * requestWindowFeature has to come before setContentView, as Android rejects it once
         * content is set; the window is then stretched to full width.
         */
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popupdialogtext);
            Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
             // Font file names, read from assets under "font/", in the order the font row shows
             // them.
             List<String> stringArrayList = Arrays.asList(getResources().getStringArray(R.array.fontcategory));
            this.imageLayout = findViewById(R.id.imglayout);
            this.okView = findViewById(R.id.llokbutton);
            this.textEdit = findViewById(R.id.tatootext);
            // Sets a Done action and plain text input with suggestions off; the number of lines is
            // capped by the watcher below.
            this.textEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            this.textEdit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            this.textEdit.addTextChangedListener(new TextWatcher() {
                // Limits the text to three lines by dropping the last typed character
                public void afterTextChanged(Editable editable) {
                    // getLayout is null before the first layout pass, so early edits are not
                    // checked. The delete removes the final character of the whole text, and that
                    // edit calls this watcher again, so deleting repeats until the text fits in
                    // three lines.
                    if (BlendImageActivity.TextDialog.this.textEdit.getLayout() != null && BlendImageActivity.TextDialog.this.textEdit.getLayout().getLineCount() > 3) {
                        BlendImageActivity.TextDialog.this.textEdit.getText().delete(BlendImageActivity.TextDialog.this.textEdit.getText().length() - 1, BlendImageActivity.TextDialog.this.textEdit.getText().length());
                    }
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
            });
            this.imgTextColor = findViewById(R.id.imgtextcolor);
            this.cancelView = findViewById(R.id.llcancelbutton);
            this.bold = findViewById(R.id.textstypebold);
            this.italik = findViewById(R.id.textstypeitalik);
            this.boldItalik = findViewById(R.id.textstypebolditalik);
            this.normalText = findViewById(R.id.textstypenormal);
            fontRecycler = findViewById(R.id.recyclerFont);
            LinearLayoutManager layoutManager= new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            fontRecycler.setLayoutManager(layoutManager);
            FontAdapter fontsAdapter = new FontAdapter(activity, stringArrayList);
            fontRecycler.setAdapter(fontsAdapter);


            // Each font tap loads the file from assets again and stores it in fontTypeface, which
            // the style buttons then reuse.
            fontRecycler.addOnItemTouchListener(new RecyclerItemClickListener(BlendImageActivity.this, fontRecycler, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    fontTypeface = Typeface.createFromAsset(getAssets(), "font/" + stringArrayList.get(position));
                    textEdit.setTypeface(fontTypeface);

                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            }));

            this.okView.setOnClickListener(this);
            this.cancelView.setOnClickListener(this);
            this.imgTextColor.setOnClickListener(this);
            this.bold.setOnClickListener(this);
            this.italik.setOnClickListener(this);
            this.boldItalik.setOnClickListener(this);
            this.normalText.setOnClickListener(this);

            this.brightnessSeekBar = findViewById(R.id.seekbarbrightness);
            // Set to 25 before the listener is attached, so this starting value does not resize
            // the text; later moves set the size in sp to the bar's value.
            this.brightnessSeekBar.setProgress(25);
            this.brightnessSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    BlendImageActivity.TextDialog.this.textEdit.setTextSize(value);
                }

                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }

                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }
            });
        }


    }

    /**
     * Font row adapter: one item per font name, drawn in its own font, with the border shown only
     * at selectedPosition. It is an inner class, so getAssets resolves to the activity.
     */
    public class FontAdapter extends RecyclerView.Adapter {
        /**
         * Starts at 0, so the first font has a border before any tap; FontClickListener receives
         * this adapter and the tapped position.
         */
        public int selectedPosition = 0;
        public List<String> data;
        public Context context;

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public RelativeLayout border;

            public FontViewHolder(View itemView) {
                super(itemView);
                this.textView = itemView.findViewById(R.id.textView);
                this.border = itemView.findViewById(R.id.border);
            }
        }

        public FontAdapter(Context context, List<String> data) {
            LayoutInflater.from(context);
            this.context = context;
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_font, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final FontViewHolder viewHolder = (FontViewHolder) holder;
            if (this.selectedPosition == position) {
                viewHolder.border.setVisibility(View.VISIBLE);
            } else {
                viewHolder.border.setVisibility(View.GONE);
            }
            // A Typeface is created from the asset on every bind, including when a row scrolls
            // back into view.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "font/" + data.get(position));
            viewHolder.textView.setTypeface(typeface);

            viewHolder.textView.setOnClickListener(new FontClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // One row per font name; an empty font array shows an empty row.
            return this.data.size();
        }
    }

}
