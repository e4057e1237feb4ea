package com.evsadex.photoblendermixer.activity;

import a.d.a.n.u.g.c_2;
import a.f.e.d0.o;
import a.f.e.d_2;
import a.f.e.k;
import a.f.e.z;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import app.ads.api.AdsApi;
import app.ads.api.AdsRetrofitHolder;
import app.base.AdsResponseCallback;

import c.b.c.j;

import com.evsadex.photoblendermixer.R;
import com.evsadex.photoblendermixer.utils.Constant;

import f.v;

import i.g_2;
import i.i_2;
import i.n;
import i.r;
import i.w;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Entry screen. With a connection it requests the ads config. Without one it waits out a short
 * delay and then opens the next screen.
 */
public class SplashActivity extends j {

    public ImageView loadingImage;
    public TextView titleText;
    public boolean splashRunning = true;
    /**
     * Offline delay in milliseconds, counted in 100 ms steps, so 2000 ms is 20 ticks.
     */
    public int splashDuration = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loadingImage = (ImageView) findViewById(R.id.imageLoading);
        a.d.a.b_2.e(this).i(c_2.class).a(a.d.a.j.d).G(R.drawable.loading).E(loadingImage);
        titleText = (TextView) findViewById(R.id.textTitle);
        titleText.setText(getString(R.string.app_name));
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "damion.regular.ttf"));


        if (Constant.isNetworkAvailable(SplashActivity.this)) {
            // Build the shared Retrofit client for the ads API on first use
            if (AdsRetrofitHolder.retrofit == null) {
                r platform = r.a;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                String baseUrl = Constant.baseAdsUrl();
                Objects.requireNonNull(baseUrl, "baseUrl == null");
                v.a_2 urlBuilder = new v.a_2();
                urlBuilder.c(null, baseUrl);
                v httpUrl = urlBuilder.a();
                List<String> pathSegments = httpUrl.g_4;
                // The base URL must end with '/'. A path "/api/" splits into ["api", ""], whose
                // last segment is empty, while "/api" gives ["api"] and throws here during
                // onCreate.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
                }
                k gson = new k(o.c, d_2.IDENTITY, Collections.emptyMap(), false, false, false, true, false, false, false,
                        z.DEFAULT, null, 2, 2, Collections.emptyList(), Collections.emptyList(),
                        Collections.emptyList());
                converterFactories.add(new i.b0.a.a_2(gson));
                f.z httpClient = new f.z();
                Executor callbackExecutor = platform.a();
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                i_2 defaultAdapterFactory = new i_2(callbackExecutor);
                // Caller-supplied adapter factories come before the defaults. With platform.b set,
                // g_2.a precedes the executor-backed factory.
                adapterFactories.addAll(platform.b ? Arrays.asList(new i.e_2.a_2[]{g_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
                // The capacity is exact: the built-in converter, the added ones, and one more when
                // platform.b is set.
                ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
                // The built-in converter goes first and the platform one last, so the added
                // converter sits between them in lookup order.
                allConverterFactories.add(new i.c_2());
                allConverterFactories.addAll(converterFactories);
                allConverterFactories.addAll(platform.b ? Collections.singletonList(n.a) : Collections.emptyList());
                AdsRetrofitHolder.retrofit = new w(httpClient, httpUrl, Collections.unmodifiableList(allConverterFactories),
                        Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
            }

            // Validate the API interface and create its proxy, then request the ads config
            w retrofit = AdsRetrofitHolder.retrofit;
            if (!AdsApi.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Breadth-first walk over AdsApi and all its superinterfaces. A type parameter on any
            // of them rejects the whole API.
            ArrayDeque deque = new ArrayDeque<>(1);
            deque.add(AdsApi.class);
            while (!deque.isEmpty()) {
                Class candidate = (Class) deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != AdsApi.class) {
                        builder.append(" which is an interface of ");
                        builder.append(AdsApi.class.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            // Only when retrofit.g is set is each non-static method passed to retrofit.b up front.
            // Default methods are skipped when platform.b is set.
            if (retrofit.g) {
                r platform = r.a;
                for (Method method : AdsApi.class.getDeclaredMethods()) {
                    if (!(platform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            ((AdsApi) Proxy.newProxyInstance(AdsApi.class.getClassLoader(), new Class[]{AdsApi.class},
                    new i.v(retrofit, AdsApi.class)))
                    .fetchAds(getPackageName())
                    .y(new AdsResponseCallback(SplashActivity.this));

        } else {
            Thread splashThread = new Thread() {
                @Override
                public void run() {
                    try {
                        {
                            int waited = 0;
                            // A cleared splashRunning ends the wait early, and a tick that sees it
                            // cleared is not counted.
                            while (splashRunning && (waited < splashDuration)) {
                                sleep(100);
                                if (splashRunning) {
                                    waited += 100;
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on this worker thread even after an interrupt, so the next step
                        // happens however the wait ends.
                        openNextScreen();
                    }
                }
            };
            splashThread.start();
        }
    }

    /**
     * Back is ignored so the splash cannot be left before the next screen is chosen.
     */
    @Override
    public void onBackPressed() {

    }

    public void openNextScreen() {
        try {

            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            int version = pInfo.versionCode;
            // A null model or data model is handled like an outdated version and shows the update
            // dialog. The main screen opens only when a config exists and its app_version is not
            // above the installed versionCode.
            if (Constant.adsModel == null || Constant.adsModel.getDataModel() == null || Constant.adsModel.getDataModel().getApp_version() > version) {
                showUpdateDialog();
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, neither the dialog nor the main screen is shown.
            e.printStackTrace();
        }
    }

    /**
     * Both buttons finish the splash, and only "Update" opens the store listing first.
     */
    public void showUpdateDialog() {
        c.b.c.g_2.a_2 alertDialog = new c.b.c.g_2.a_2(SplashActivity.this);
        AlertController.AlertParams params = alertDialog.a;
        params.d = "Update App";
        params.f = "To enjoy new features of app. You need to update app please kindly update your app!";
        params.k = false;
        params.g = "Update";
        params.h = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                finish();
            }
        };
        params.i = "Cancel";
        params.j = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        alertDialog.b();
    }

}
