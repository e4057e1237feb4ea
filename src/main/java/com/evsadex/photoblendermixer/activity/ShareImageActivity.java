/*
 * Shows a finished image and lets the user share it, view it, or reach store and home actions from
 * the menu. The image location arrives as the "imageUri" string extra; it is shown as a preview
 * and, for sharing or viewing, wrapped in a FileProvider content URI. onCreate may add one banner
 * ad, Google Mobile Ads or com.facebook.ads, chosen by the shared Constant.adsModel. The lifecycle
 * methods pause, resume and destroy whichever ad view was created. Button clicks go through this
 * activity's onClick, while the preview has its own listener.
 */
package com.evsadex.photoblendermixer.activity;

import com.google.android.gms.ads.AdRequest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.base.BaseActivity;
import app.shared.util.ads.AdsTypeHelper;

import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

public class ShareImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * At most one of the two ad views is created, depending on the configured ad type; the other
     * stays null, which is why the lifecycle methods null-check both.
     */
    public AdView facebookAdView;
    public LinearLayout adsLayout;
    public com.google.android.gms.ads.AdView admobAdView;

    public ImageView instagramButton, moreButton, whatsappButton, facebookButton;
    public ImageView showImageView;
    public Toolbar toolbar;
    /**
     * Read both as a Uri string for the preview and as a file path for FileProvider, so one value
     * serves both uses.
     */
    public String imageUri;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.share));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        adsLayout = findViewById(R.id.linearAds);
        // Ads load only when the network is up and the shared model exists with its status
        // enabled; any other type string leaves adsLayout empty.
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                if (AdsTypeHelper.isType(Constant.adsModel, "admob")) {
                    // Ad setup failures are caught and printed so a bad ad configuration never
                    // stops the share screen from being built.
                    try {
                        loadAdmobBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AdsTypeHelper.isType(Constant.adsModel, "facebook")) {
                    try {
                        if (Constant.isNetworkAvailable(this)) {
                            // Rectangle banner of height 250, with its placement id taken from the
                            // shared ads model.
                            facebookAdView = new AdView(this, Constant.adsModel.getDataModel().getFb_rectangle_banner(), AdSize.RECTANGLE_HEIGHT_250);
                            adsLayout.addView(facebookAdView);
                            facebookAdView.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        moreButton = findViewById(R.id.iv_Share_More);
        moreButton.setOnClickListener(this);
        showImageView = findViewById(R.id.iv_Show_Image);

        imageUri = getIntent().getStringExtra("imageUri");
        // A null or empty extra leaves the preview blank instead of parsing an empty URI.
        if (!TextUtils.isEmpty(imageUri)) {
            showImageView.setImageURI(Uri.parse(imageUri));
        }
        showImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The authority passed is the package name, so the manifest's FileProvider must be
                // declared with that authority and must cover the image's directory, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(ShareImageActivity.this,
                        ShareImageActivity.this.getPackageName(), new File(imageUri));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri,"image/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(intent.FLAG_GRANT_WRITE_URI_PERMISSION|intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
    }

    /**
     * Called from onCreate only for the "admob" type; it re-checks the network and attaches the
     * view to adsLayout before loading, so the banner has a parent when the ad arrives.
     */
    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            admobAdView = new com.google.android.gms.ads.AdView(this);
            admobAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            admobAdView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest adRequest = new AdRequest.Builder().build();
            adsLayout.addView(admobAdView);
            admobAdView.loadAd(adRequest);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Built before the switch, so every click, including one that falls to default, first
        // converts imageUri into a content URI.
        Uri uri = FileProvider.getUriForFile(this,
                getPackageName(), new File(imageUri));

        // One send intent is shared by the three targeted branches; each only adds its target
        // package and the URI grant flags.
        Intent mIntent = new Intent(Intent.ACTION_SEND);
        mIntent.setDataAndType(uri,"image/*");
        mIntent.putExtra(Intent.EXTRA_STREAM, uri);
        switch (id)
        {
            // setPackage limits the send to one app; if it is not installed, startActivity throws
            // ActivityNotFoundException and the catch shows a toast. Both the try and the catch
            // end in break, so no case falls into the next.
            case R.id.iv_whatsapp:
                try {
                    mIntent.setPackage("com.whatsapp");
                    mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(mIntent);
                    break;
                }catch (Exception e)
                {
                    Toast.makeText(ShareImageActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    break;
                }


            case R.id.iv_instagram:
                try {
                    mIntent.setPackage("com.instagram.android");
                    mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(mIntent);
                    break;
                }catch (Exception e)
                {
                    Toast.makeText(ShareImageActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    break;
                }

            case R.id.iv_facebook:
                try {
                    mIntent.setPackage("com.facebook.katana");
                    mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(mIntent);
                    break;
                }catch (Exception e)
                {
                    Toast.makeText(ShareImageActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    break;
                }

            case R.id.iv_Share_More:
                // A fresh send intent is wrapped in a chooser so the user picks any app that
                // accepts an image stream.
                Intent  intent = new Intent(Intent.ACTION_SEND);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share image using"));
                break;
            default:
                break;
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.menu_save, menu);
        // Inflates menu_save, whose items are handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy so their resources are released while the
        // activity still exists.
        if (admobAdView != null) {
            admobAdView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The method returns true for every item, including ids not listed here, so no item is
        // passed on to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_rate:
                String ratelink ="";
                // The store check picks the listing base, and the package name is appended to it,
                // e.g. base + "com.evsadex.photoblendermixer".
                if(Constant.isSamsungStore(ShareImageActivity.this)){
                    ratelink = "http://apps.samsung.com/appquery/appDetail.as?appId=";
                }else{
                    ratelink = "https://play.google.com/store/apps/details?id=";
                }

                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ratelink + getPackageName()));
                startActivity(rateIntent);
                break;

            case R.id.action_moreApp:
                // Needs both a network and a loaded ads model, since the developer link comes from
                // that model; otherwise only the connection toast is shown.
                if (Constant.isNetworkAvailable(ShareImageActivity.this) && Constant.adsModel != null) {
                    String devacclink ="";
                    if(Constant.isSamsungStore(ShareImageActivity.this)){
                        devacclink = Constant.adsModel.getDataModel().getSamsung_developer_acc_link();
                    }else{
                        devacclink = Constant.adsModel.getDataModel().getDeveloper_acc_link();
                    }
                    Intent devIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(devacclink));
                    // canResolve guards the launch so a link no installed app can open shows a
                    // toast instead of throwing.
                    if (Constant.canResolve(devIntent, ShareImageActivity.this)) {
                        startActivity(devIntent);
                    } else {
                        Toast.makeText(ShareImageActivity.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ShareImageActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.action_share:

                final String applink = " - Install from this link - https://play.google.com/store/apps/details?id=";

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Text is the app name, then the install phrase and store prefix, then the package
                // name, e.g. the prefix followed by "com.evsadex.photoblendermixer".
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + applink + getPackageName());
                sendIntent.setType("text/plain");
                if (Constant.canResolve(sendIntent, ShareImageActivity.this)) {
                    startActivity(sendIntent);
                } else {
                    Toast.makeText(ShareImageActivity.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.action_home:
                Intent in1 = new Intent(getApplicationContext(), MainActivity.class);
                // CLEAR_TASK with NEW_TASK clears the task and starts MainActivity in its place;
                // the "ToHome" extra tells it the user came back from here, and finish ends this
                // screen.
                in1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                in1.putExtra("ToHome", true);
                startActivity(in1);
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        // Only the Google Mobile Ads view is paused and resumed; the com.facebook.ads view is
        // handled only in onDestroy.
        if (admobAdView != null) {
            admobAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobAdView != null) {
            admobAdView.resume();
        }
    }

}
