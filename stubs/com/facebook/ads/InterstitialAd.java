// Stand-in for Facebook Audience Network (not served here): an interstitial. No ad ever fills,
// unless a test sets testFill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial for a placement. A load reports "no fill" to its listener on the main thread, so
 * isAdLoaded() stays false; a test that sets testFill gets an ad, which on show reports displayed
 * and then dismissed (it has no content to display).
 */
public class InterstitialAd implements Ad {
    /** Test-only: when true, loads fill. Never set by the app. */
    public static boolean testFill;

    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;
    public boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /** Starts a load; the outcome reaches the config's listener later. */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        boolean fill = testFill;
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(AdError.NO_FILL, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; returns false when there is none. */
    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Builds the options of one load. */
    public static class LoadConfigBuilder {
        public InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    /** The options of one load. */
    public static class LoadConfig {
        public final InterstitialAdListener listener;

        public LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
