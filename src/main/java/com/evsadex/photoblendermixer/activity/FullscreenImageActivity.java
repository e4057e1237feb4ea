/*
 * Shows a list of image file paths as full-screen, zoomable pages in a pager with a cube
 * transition, and lets the user share or delete the page being viewed. The path list and start
 * index arrive as Intent extras. The pager adapter reads the same list the delete path changes, so
 * a deletion plus notifyDataSetChanged rebuilds the pages. Depending on the network and the
 * configured ad type, a banner from one of two networks is added to adsLayout. The Activity
 * lifecycle methods pause, resume and destroy whichever banner was created.
 */
package com.evsadex.photoblendermixer.activity;

import com.google.android.gms.ads.AdRequest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import app.base.BaseActivity;
import app.shared.util.ads.AdsTypeHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.hisham.jazzyviewpagerlib.JazzyViewPager;
import com.hisham.jazzyviewpagerlib.OutlineContainer;
import com.sangcomz.fishbun.util.TouchImageView;

import java.io.File;
import java.util.ArrayList;

public class FullscreenImageActivity extends BaseActivity {

    public Toolbar toolbar;

    /**
     * Pager whose objectsByPosition map the adapter fills, so that destroyItem can find a page's
     * view by its index.
     */
    public JazzyViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Shared by the pager adapter and by the share and delete actions; entries are absolute file
     * paths, and the index of each matches the pager page.
     */
    public ArrayList<String> imagePaths;
    /**
     * Start page taken from the Intent, defaulting to 0 when the extra is missing.
     */
    public int position;

    /**
     * Only one banner is normally created, chosen by the configured ad type; the other field stays
     * null, and the lifecycle methods check each for null.
     */
    public AdView fbBanner;
    public com.google.android.gms.ads.AdView admobBanner;
    public LinearLayout adsLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.activity_fullscreen_image);

        toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.photo_gallery));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.adsLayout = this.findViewById(R.id.linearAds);
        // Banner setup is skipped unless there is a network and the remote ad config is present
        // and enabled. Each branch catches its own exceptions, so a failing ad SDK does not stop
        // the gallery from opening.
        if (Constant.isNetworkAvailable(this)){
            if (Constant.adsModel != null && Constant.adsModel.isStatus()){
                if (AdsTypeHelper.isType(Constant.adsModel,"admob")){
                    try{
                        this.loadAdmobBanner();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }else if (AdsTypeHelper.isType(Constant.adsModel,"facebook")){
                    try{
                        if (Constant.isNetworkAvailable(this)){
                            this.fbBanner = new AdView(this,Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                            this.adsLayout.addView(fbBanner);
                            this.fbBanner.loadAd();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Keys must match those used by the launching screen; "position" is the index in this
            // list of the image to show first.
            imagePaths = intent.getStringArrayListExtra("imageList");
            position = intent.getIntExtra("position", 0);
        }

        // set the views
        viewPager = this.findViewById(R.id.viewpager);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);

        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // Gap between pages in pixels, visible while the cube transition runs.
        viewPager.setPageMargin(30);

        // Called after setAdapter so the pager already knows the page count and can jump straight
        // to the requested page.
        viewPager.setCurrentItem(position);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_share, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        ActivityHelper.onExit();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every branch returns true, including unknown items, so the menu event is always marked
        // as handled here.
        switch (id){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_delete:
                // The confirmation dialog is shown before its views are looked up; only the
                // positive button starts deletion, and it dismisses first. Delete acts on
                // whichever page is current when "Yes" is tapped.
                if (imagePaths.size() > 0) {
                    Dialog dialog = new Dialog(this, R.style.UploadDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_layout);
                    dialog.setCancelable(true);
                    dialog.show();

                    TextView textTitle = dialog.findViewById(R.id.textTitle);
                    TextView textDesc = dialog.findViewById(R.id.textDesc);
                    TextView btnNegative = dialog.findViewById(R.id.btnNegative);
                    TextView btnPositive = dialog.findViewById(R.id.btnPositive);

                    LinearLayout linearLayout = dialog.findViewById(R.id.linearAdsBanner);
                    // Fills the dialog's own ad container using the helper inherited from
                    // BaseActivity.
                    FullscreenImageActivity.this.loadBannerAd(linearLayout, FullscreenImageActivity.this);

                    textTitle.setText("Delete image");
                    textDesc.setText("Are you sure you want to delete this image?");
                    btnPositive.setText("Yes");
                    btnNegative.setText("No");

                    btnPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            delete(dialog);
                        }
                    });
                    btnNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(this, "Image not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_share:
                if (imagePaths.size() > 0) {
                    // The current page index doubles as the index into imagePaths, since each page
                    // was built from the entry at its position.
                    String imagePath = imagePaths.get(viewPager.getCurrentItem());
                    //create uri
                    Uri imageUri = FileProvider.getUriForFile(this ,
                            getPackageName(), new File(imagePath));

                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setDataAndType(imageUri, "image/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // The URI permission grants let the receiving app open the content URI without
                    // storage permission of its own.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share image using"));
                } else {
                    Toast.makeText(this, "Image not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return true;
    }

    /**
     * If the file is not removed from disk, the list and pager stay unchanged and no message is
     * shown. On success, the list entry at the same index is dropped before the media scan and the
     * pager refresh, so the rebuilt pages already exclude the deleted path.
     */
    private void delete(Dialog dialog) {
        File file = new File(imagePaths.get(viewPager.getCurrentItem()));
        if (file.delete()) {
            imagePaths.remove(viewPager.getCurrentItem());
            Toast.makeText(FullscreenImageActivity.this, "Image deleted susccessfully", Toast.LENGTH_SHORT).show();

            // Scanning the now-missing path lets the media store drop its entry for it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[] { file.getAbsolutePath() }, null, new MediaScannerConnection.OnScanCompletedListener() {

                public void onScanCompleted(String path, Uri uri) {

                }

            });

            // Because getItemPosition returns POSITION_NONE, every page is rebuilt here. With
            // paths [a,b,c] and b deleted while on page 1, page 1 now shows c.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    // pager adapter showing one image per page
    public class ImagePagerAdapter extends PagerAdapter {

        public ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the activity's list live, so removals are reflected as soon as
            // notifyDataSetChanged is called.
            return imagePaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(FullscreenImageActivity.this).inflate(R.layout.item_fullscreen_image, null);
            TouchImageView imageView = view.findViewById(R.id.touchImageView);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);

            // The spinner stays visible until Glide reports either success or failure; both
            // listener methods hide it.
            progressBar.setVisibility(View.VISIBLE);

            RequestManager requestManager = Glide.with(FullscreenImageActivity.this);
            String imagePath = imagePaths.get(position);
            requestManager.asDrawable().load(imagePath)
                    .apply(new RequestOptions().placeholder(R.color.black).error(R.color.black))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on to put the error drawable (black)
                            // into the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(imageView);

            // The page fills the pager, and it is stored under its position so destroyItem can
            // remove that same view later.
            container.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            viewPager.objectsByPosition.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view the pager holds for this position, which instantiateItem registered
            // in objectsByPosition under that index.
            container.removeView(viewPager.findViewFromObject(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // When the page view is an OutlineContainer, the pager object is compared with its first
            // child instead of with the view itself.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that no existing page keeps its place, forcing a full rebuild on
            // each data change; this keeps pages in step with imagePaths after a deletion.
            return POSITION_NONE;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.admobBanner!=null){
            this.admobBanner.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it only
        // runs while the activity is in the foreground.
        if (this.admobBanner!=null){
            this.admobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.admobBanner!=null){
            this.admobBanner.destroy();
        }
        if (this.fbBanner!=null){
            this.fbBanner.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds an anchored adaptive banner as wide as the screen in dp. On a 1080-pixel-wide screen
     * with density 2.75, adWidth is (int) 392.7 = 392. The banner is added to adsLayout before
     * loadAd, and it is only created when a network is present.
     */
    public void loadAdmobBanner(){
        if (Constant.isNetworkAvailable(this)) {
            admobBanner = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            admobBanner.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            admobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adsLayout.addView(admobBanner);
            admobBanner.loadAd(adRequest);
        }
    }

}
