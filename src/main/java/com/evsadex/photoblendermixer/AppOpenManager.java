package com.evsadex.photoblendermixer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import g4.s_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c5.l_2;

import com.google.android.gms.internal.ads.b40;
import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.internal.ads.lk;
import com.google.android.gms.internal.ads.of;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.ads.wl;
import com.google.android.gms.internal.ads.zj;

import e4.e_2;
import e4.j_2;

import g4.a_2;
import g4.b_2;

import java.util.Date;

import k4.b4_2;
import k4.c4_2;
import k4.g_2;
import k4.k0_2;
import k4.k2_2;
import k4.n_2;
import k4.p;
import k4.r_2;

public class AppOpenManager implements LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
 
  public a_2 appOpenAd = null;
  public a_2.a_3 loadCallback;

  public final MyApplication application;
  public Activity currentActivity;
  public static boolean isShowingAd;
  public long loadTime = 0;

  public AppOpenManager(MyApplication application) {
    this.application = application;
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get()
        .getLifecycle()
        .addObserver(this);
  }

 
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // Runs each time the whole app process comes to the foreground, not on every activity start.
    showAdIfAvailable(false);
   
  }

  public final void loadAd() {

    // Returns early so a still-fresh ad is not replaced by a second request.
    if (isAdAvailable()) {
      return;
    }
    loadCallback =
        new a_2.a_3() {

          @Override
          public final void b(Object ad) {
          
            appOpenAd = (a_2) ad;
            // Recording the load moment starts the 4-hour freshness window checked by
            // isAdAvailable.
            loadTime = (new Date()).getTime();
          }

          @Override
          public final void a(j_2 loadAdError) {
           
          }
        };
    e_2 request = getAdRequest();
    MyApplication context = this.application;
    l_2.i(context, "Context cannot be null.");
    l_2.d("#008 Must be called on the main UI thread.");
    lk.b(context);
    // Load on the background executor when the corresponding flags are enabled.
    if ((Boolean) wl.d.d()) {
      zj backgroundLoadFlag = lk.I8;
      if ((Boolean) r_2.d.c.a(backgroundLoadFlag)) {
        // This path returns early, so the direct load below runs only when either flag is off.
        b40.b.execute(new b_2(context, request, loadCallback));
        return;
      }
    }
    k2_2 requestData = request.a;
    tu adapterCreator = new tu();
    try {
      c4_2 adSize = c4_2.k();
      n_2 adClient = p.f.b;
      k0_2 adManager = (k0_2) new g_2(adClient, context, adSize, "YOUR_AD_UNIT_ID", adapterCreator).d(context, false);
      if (adManager != null) {
        adManager.W3(new of(loadCallback, "YOUR_AD_UNIT_ID"));
        adManager.r1(b4_2.a(context, requestData));
      }
    } catch (RemoteException e) {
      h40.i("#007 Could not call remote method.", e);
    }
  }

  private e_2 getAdRequest() {
    return new e_2(new e_2.a_2());
  }

  public final boolean isAdAvailable() {
    // An ad counts only while it is under 4 hours old; at exactly 4 hours (14,400,000 ms) it is
    // treated as expired.
    return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
  }

  private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
    // loadTime stays 0 until a load succeeds, so the difference is then very large and the check
    // fails.
    long dateDifference = (new Date()).getTime() - loadTime;
    long numMilliSecondsPerHour = 3600000;
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  public final void showAdIfAvailable(boolean isflagtrue) {
    if (!isShowingAd && isAdAvailable() ) {
      s_2 fullScreenContentCallback =
          new s_2() {
            @Override
            public final void g() {
             
              // Clearing the ad makes isAdAvailable false, so the following loadAd fetches a new
              // one instead of returning early.
              AppOpenManager.this.appOpenAd = null;
              isShowingAd = false;
              loadAd();
            }

            @Override
            public final void h() {
           
            }

            @Override
            public final void j() {
            
              // isShowingAd is static, so it blocks showing from any instance until it is reset
              // after the ad is cleared.
              isShowingAd = true;
            }
          };
     // With the flag false, nothing is shown while the current activity's class name contains
     // "SplashActivity"; with it true the ad shows on any activity.
     if (!isflagtrue) {
        if(!currentActivity.getLocalClassName().contains("SplashActivity")){
          appOpenAd.c(fullScreenContentCallback);
          appOpenAd.d(this.currentActivity);
        }

      }else {
         appOpenAd.c(fullScreenContentCallback);
         appOpenAd.d(this.currentActivity);
       }
    } else {
      // If an ad is already showing or none is fresh, a load starts instead; loadAd returns early
      // when a fresh ad exists.
      loadAd();
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
      currentActivity = activity;
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public final void onActivityStopped(Activity activity) {
  }

  @Override
  public final void onActivityPaused(Activity activity) {
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    // Any destroyed activity clears the reference, even one that is no longer the current
    // activity.
    currentActivity = null;
  }


}
