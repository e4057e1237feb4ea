package com.evsadex.photoblendermixer;

import android.app.Application;

/**
 * The app: starts the app-open ad manager, which asks for an ad whenever the app comes to the
 * foreground.
 */
public class MyApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
