package com.cynovio.kidssafe.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cynovio.kidssafe.utils.mdl;

import java.util.List;

/**
 * Wraps an AdMob interstitial that picks one of several ad unit IDs at random and keeps at most
 * one loaded ad.
 */
public class InterstitialAdManager {
    private InterstitialAd interstitialAd;
    private Context context;
    /**
     * Must not be empty, because loadAd indexes it with size() - 1.
     */
    List<String> adUnitIds;

    public InterstitialAdManager(Context context, List<String> adUnitIds) {
        this.context = context;
        this.adUnitIds = adUnitIds;

        // Initialize MobileAds
        MobileAds.initialize(context);
        loadAd(); // Load the ad when the manager is created
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                context,
                adUnitIds.get(mdl.getRandomNumber(0, adUnitIds.size() - 1)),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The ad was loaded successfully. Save a reference to it.
                        interstitialAd = ad;
                        mdl.Log("Ad was loaded.");
                        // Set the full-screen content callback within the onAdLoaded method
                        setupAdCallbacks();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The ad failed to load.
                        mdl.Log("Ad failed to load: " + loadAdError.getMessage());
                        // A null ad makes showAd fail and start a new load.
                        interstitialAd = null; // Reset ad so a new one can be loaded
                    }
                });
    }

    /**
     * Returns true only when an ad was shown. Otherwise it starts a new load, so a later call may
     * succeed.
     */
    public boolean showAd(Activity activity) {
        if (!mdl.adsDisabled && interstitialAd != null) {
            interstitialAd.show(activity);
            return true;
        }else{
            mdl.Log("The interstitial ad wasn't ready yet.");
            loadAd(); // Try to load a new ad for the next attempt
        }
        return false;
    }

    // Method to set up the full-screen content callbacks
    private void setupAdCallbacks() {
        // Guards against interstitialAd having been cleared before the callbacks are attached.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    mdl.Log("Ad was dismissed.");
                    // The next ad is loaded only after dismissal, so showAd returns false until
                    // that load finishes.
                    loadAd(); // Load a new ad for future use
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    mdl.Log("Ad failed to show: " + adError.getMessage());
                    interstitialAd = null; // Drop the failed ad and load a new one
                    loadAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    mdl.Log("Ad showed fullscreen content.");
                    // Cleared as soon as the ad is shown, so the same ad is never shown twice.
                    interstitialAd = null; // Ensure we don't hold onto an ad that's already been shown
                }
            });
        }
    }
}
