// Plain stand-in for Meta Audience Network: an interstitial. There is no ad server, so each load
// reports onAdLoaded on the main thread once the current task ends, and show() reports
// onInterstitialDisplayed; nothing is drawn.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
        }
    }

    public boolean show() {
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        // Always true, even before a load; the real show() returns false when no ad is loaded.
        return true;
    }

    public static class LoadConfig {
        private final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
