/*
 * Holds at most one app-open ad in memory and shows it when the whole app process returns to the
 * foreground. The constructor subscribes to two things. Per-activity callbacks keep track of the
 * current activity, which hosts the ad. Process lifecycle events trigger onStart, which calls
 * showAdIfAvailable. An ad is shown only if it was loaded less than four hours ago and no ad is
 * already on screen; otherwise a new load is requested. Dismissing the ad clears it and starts
 * loading the next one.
 */
package com.evsadex.photoblendermixer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
 
  public AppOpenAd appOpenAd = null;
  public AppOpenAd.AppOpenAdLoadCallback loadCallback;

  public final MyApplication application;
  public Activity currentActivity;
  /**
   * Static, so every instance shares this flag; the show callback sets it and dismissal clears it.
   */
  public static boolean isShowingAd;
  /**
   * Epoch milliseconds of the last successful load, zero before any load; isAdAvailable also
   * requires appOpenAd to be non-null.
   */
  public long loadTime = 0;

  public AppOpenManager(MyApplication application) {
    this.application = application;
    this.application.registerActivityLifecycleCallbacks(this);
    // Process-wide lifecycle: ON_START fires when the app as a whole comes to the foreground, not
    // for each activity start.
    ProcessLifecycleOwner.get()
        .getLifecycle()
        .addObserver(this);
  }

 
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // Passing false means no ad is shown while an activity whose name contains SplashActivity is
    // current.
    showAdIfAvailable(false);
   
  }

  public final void loadAd() {

    // Skips the request while a fresh ad is cached, so only one ad is held at a time.
    if (isAdAvailable()) {
      return;
    }
    loadCallback =
        new AppOpenAd.AppOpenAdLoadCallback() {

          @Override
          public final void onAdLoaded(AppOpenAd ad) {
          
            appOpenAd = ad;
            loadTime = (new Date()).getTime();
          }

          // A failed load leaves appOpenAd unchanged, and the next foreground start that finds no
          // usable ad requests again.
          @Override
          public final void onAdFailedToLoad(LoadAdError loadAdError) {
           
          }
        };
    AdRequest request = getAdRequest();
    AppOpenAd.load(application, "YOUR_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }

  private AdRequest getAdRequest() {
    return new AdRequest.Builder().build();
  }

  public final boolean isAdAvailable() {
    return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
  }

  private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
    long dateDifference = (new Date()).getTime() - loadTime;
    long numMilliSecondsPerHour = 3600000;
    // For 4 hours the limit is 14,400,000 ms; the comparison is strict, so an ad exactly four
    // hours old counts as expired.
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  public final void showAdIfAvailable(boolean isflagtrue) {
    if (!isShowingAd && isAdAvailable() ) {
      FullScreenContentCallback fullScreenContentCallback =
          new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
             
              // Cleared before loadAd so that isAdAvailable returns false and the new request is
              // not skipped.
              AppOpenManager.this.appOpenAd = null;
              isShowingAd = false;
              loadAd();
            }

            // isShowingAd stays false and the ad stays cached, so a later foreground start tries
            // to show it again.
            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
           
            }

            @Override
            public final void onAdShowedFullScreenContent() {
            
              isShowingAd = true;
            }
          };
     // With true the ad is shown over any activity; with false it is skipped over a splash
     // activity and stays cached.
     if (!isflagtrue) {
        if(!currentActivity.getLocalClassName().contains("SplashActivity")){
          appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
          appOpenAd.show(this.currentActivity);
        }

      }else {
         appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
         appOpenAd.show(this.currentActivity);
       }
    } else {
      // Reached both when no fresh ad is held and when an ad is already showing; in the latter
      // case the valid cached ad makes loadAd return at once.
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
    // Clears the reference whenever any activity is destroyed, whether or not it is the current
    // one.
    currentActivity = null;
  }


}
