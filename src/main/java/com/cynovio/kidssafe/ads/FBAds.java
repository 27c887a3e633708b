package com.cynovio.kidssafe.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.cynovio.kidssafe.utils.GlobalSettings;

/**
 * Wraps an Audience Network interstitial: one ad is loaded on construction and shown on demand,
 * and only while GlobalSettings.IsAdMobEnabled is true.
 */
public class FBAds {
    private static final String TAG = "ErrorTag";
    private Context context;
    private boolean IsDebug;
    private boolean isIAdReady;
    private InterstitialAd interstitialAd;
    public FBAds() {}
    ///Constructor
    public FBAds(Context context, String SlotId, boolean isDebug) {
        // SlotId is not used; the placement ID is fixed inside LYAdsInit.
        LYAdsInit(context, isDebug);
    }


    ///Constructor
    public FBAds(Context context, boolean isDebug) {
        LYAdsInit(context, isDebug);
    }

    /**
     * Context and debug flag are stored before the SDK is initialised and the ad object is
     * created.
     */
    private void LYAdsInit(Context context, boolean isDebug) {
        this.context = context;
        this.IsDebug = isDebug;

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(context);

        // Makes integration errors crash the app in debug mode instead of only logging them.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        interstitialAd = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        // Test devices are registered before the first load, so that load already counts as a test
        // request.
        if (IsDebug) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }
        loadInterstitial();
    }

    private void loadInterstitial() {
        // Build the listener, then request an ad with it
        createInterstitialListener();
        // The listener must exist before this call, because it is attached to the load config
        // here.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    InterstitialAdListener interstitialAdListener;

    private void createInterstitialListener() {
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                log(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                log(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                log(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // showInterstitial clears isIAdReady, so it is set again only once the next ad has
                // loaded.
                isIAdReady = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                log(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                log(TAG, "Interstitial ad impression logged!");
            }
        };
    }


    /**
     * Returns true only if the ad was shown. After showing, another load is started right away,
     * and a later call shows only once that ad has loaded.
     */
    public boolean showInterstitial() {
        if (GlobalSettings.IsAdMobEnabled) {
            log("Showing interstitial ad…");
            if (isIAdReady) {
                interstitialAd.show();
                isIAdReady = false;
                interstitialAd.loadAd();
                return true;
            } else {
                log("Interstitial ad not ready…");
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * Does nothing; tagged messages are discarded.
     */
    private void log(String tag,String msg) {
    }

    /**
     * Log message together with the exception's message to LogCat.
     *
     * @param msg the message
     * @param t   the exception
     */
    private void log(CharSequence msg, Exception t) {
        Log.d(TAG, msg.toString() + " " + t.getMessage());
    }



    /**
     * Log message through GlobalSettings.
     *
     * @param msg the message
     */
    private void log( final CharSequence msg) {
        GlobalSettings.Log(msg.toString());
    }
}
