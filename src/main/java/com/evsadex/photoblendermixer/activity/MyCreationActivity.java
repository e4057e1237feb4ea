/*
 * Shows the images saved by the app as a two-column grid, newest first, with an empty-state view
 * when there are none. The folder path is resolved in onCreate, and the grid is rebuilt on every
 * onResume so changes made elsewhere show up on return. The saved scroll state is restored after
 * each rebuild. Each cell's view, share and delete taps go to separate listener classes that
 * receive the holder and its adapter. A banner, and on the first counted visit an interstitial,
 * come from the ad network the remote config selects.
 */
package com.evsadex.photoblendermixer.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.colorblend.DeleteImageClickListener;
import app.colorblend.MyCreationAdListener;
import app.colorblend.MyCreationAdLoadCallback;
import app.colorblend.ShareImageClickListener;
import app.colorblend.ViewImageClickListener;
import app.colorblend.ui.widget.SpacingItemDecoration;
import app.shared.util.ads.AdsTypeHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.utils.Constant;
import com.facebook.ads.AdSize;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class MyCreationActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView emptyView;

    public Toolbar toolbar;

    public int scrollPosition;
    /**
     * Rebuilt from the folder on every loadImages call, and set to null when the folder cannot be
     * listed.
     */
    public ArrayList<String> imagePaths;
    /**
     * Empty until onCreate resolves it; onResume always runs after onCreate, so loadImages sees
     * the resolved path.
     */
    public String folderPath = "";
    /**
     * Grid scroll state captured just before the adapter is replaced in onResume and reapplied
     * right after.
     */
    public Parcelable layoutState;

    public AdView admobBanner;
    public com.facebook.ads.AdView fbBanner;
    public LinearLayout adsLayout;

    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd fbInterstitial;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.activity_mycreation);
        toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.my_creation));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.adsLayout = this.findViewById(R.id.linearAds);
        // Banner setup is skipped unless there is a network and the ad config is present and
        // enabled; exceptions are caught, so ad failures never block the screen.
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
                            this.fbBanner = new com.facebook.ads.AdView(this,Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                            this.adsLayout.addView(fbBanner);
                            this.fbBanner.loadAd();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }

        // The interstitial is only requested when the shared counter equals 1. The AdMob result
        // goes to MyCreationAdLoadCallback and Facebook events go to MyCreationAdListener; both
        // are given this activity.
        if (Constant.interstitialCounter == 1){
            if (Constant.isNetworkAvailable(this)){
                if (Constant.adsModel != null && Constant.adsModel.isStatus()){
                    if (AdsTypeHelper.isType(Constant.adsModel,"admob")){
                        try{
                            AdRequest adRequest = new AdRequest.Builder().build();
                            InterstitialAd.load(this, Constant.adsModel.getDataModel().getAdmob_full_screen(), adRequest, new MyCreationAdLoadCallback(this));
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }else if (AdsTypeHelper.isType(Constant.adsModel,"facebook")){
                        try{
                            fbInterstitial = new com.facebook.ads.InterstitialAd(this,Constant.adsModel.getDataModel().getFb_full_screen());
                            com.facebook.ads.InterstitialAdListener interstitialAdListener = new MyCreationAdListener(this);
                            fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        recyclerView = findViewById(R.id.recycleImages);
        emptyView = findViewById(R.id.no_data);

        // two-column grid with spacing between items
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(manager);
        // The spacing dimension is turned into whole pixels before it is passed to the decoration.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen._1sdp)));
        // Only resolves the path here; the grid is first filled by loadImages in onResume.
        folderPath = Constant.getSavedImagesPath(getApplicationContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled. Any other item is still reported as handled,
        // because the method always returns true.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The same list object as the activity's imagePaths at the time the adapter was built;
         * each reload gets a new adapter and list.
         */
        public ArrayList<String> imagePaths;
        /**
         * Exposes the enclosing activity to the click listener classes, which are given the
         * adapter.
         */
        public final MyCreationActivity activity = MyCreationActivity.this;

        public ImageAdapter(ArrayList<String> imagePaths, MyCreationAdListener interstitialAdListener) {
            this.imagePaths = imagePaths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image, parent, false);
            // Click listeners are attached once per holder here, not on each bind; the listeners
            // must therefore read the holder's current position when a click happens.
            return new ImageViewHolder(v, null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            RequestManager requestManager = Glide.with(MyCreationActivity.this);
            String imagePath = imagePaths.get(position);
            // The request is tied to the activity's lifecycle, and a recycled holder's image view
            // gets the new path's image.
            requestManager.asDrawable().load(imagePath).into(imageHolder.imageView);
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        //////////////////////////////////////////////////////start ImageViewHolder//////////////
        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ImageView deleteButton;
            public ImageView shareButton;
            public final ImageAdapter adapter = ImageAdapter.this;

            public ImageViewHolder(View itemView, MyCreationAdListener interstitialAdListener) {
                super(itemView);

                imageView = itemView.findViewById(R.id.imageView);
                deleteButton = itemView.findViewById(R.id.imgDelete);
                shareButton = itemView.findViewById(R.id.imgShare);

                // Each listener receives the holder and its adapter, which gives it the holder
                // position, the path list and the activity.
                deleteButton.setOnClickListener(new DeleteImageClickListener(this, ImageAdapter.this));
                shareButton.setOnClickListener(new ShareImageClickListener(this, ImageAdapter.this));
                imageView.setOnClickListener(new ViewImageClickListener(this, ImageAdapter.this));
            }

        }///////////////////////////////////////////////////////// end ImageViewHolder ///////////////
    }

    @Override
    public void onBackPressed() {
        ActivityHelper.onExit();

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replacing the adapter in loadImages would reset the scroll position, so the layout
        // manager state is saved first and restored afterwards. Returning from a full-screen view
        // then keeps the grid where the user left it, even if images were deleted there.
        layoutState = Objects.requireNonNull(recyclerView.getLayoutManager()).onSaveInstanceState();
        loadImages();
        recyclerView.getLayoutManager().onRestoreInstanceState(layoutState);

        // The banner resumes after super.onResume and pauses before super.onPause, so it only runs
        // while the screen is in the foreground.
        if (this.admobBanner!=null){
            this.admobBanner.resume();
        }
    }

    @Override
    public void onPause() {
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
        if (this.fbInterstitial!=null){
            this.fbInterstitial.destroy();
        }
        super.onDestroy();
    }

    /**
     * Lists every entry of folderPath, directories included, newest first.
     */
    public final void loadImages() {
        imagePaths = new ArrayList<>();

        File storeDir = new File(folderPath);
        // listFiles returns null when the folder does not exist or cannot be read; that case shows
        // the empty view.
        File list[] = storeDir.listFiles();
        if (list != null) {

            //sort items
            Arrays.sort(list, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : list) {
                imagePaths.add(file.getAbsolutePath());
            }
        } else {
            imagePaths = null;
        }

        if (imagePaths != null && imagePaths.size() > 0) {
            ImageAdapter adapter = new ImageAdapter(imagePaths, null);
            recyclerView.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
        } else {
            // Clearing the adapter removes any previously shown cells when the folder is now empty
            // or missing.
            recyclerView.setAdapter(null);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds an anchored adaptive banner sized to the screen width in dp. For example, 1440 pixels
     * at density 3.5 gives (int) 411.4 = 411. The banner is attached to adsLayout before the
     * request is sent.
     */
    public void loadAdmobBanner(){
        if (Constant.isNetworkAvailable(this)) {
            admobBanner = new AdView(this);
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
