package com.cynovio.kidssafe.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cynovio.kidssafe.utils.mdl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    @Test
    public void showsAnAdAndLoadsTheNextUnlessAdsAreDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdManager manager = new InterstitialAdManager(activity, Arrays.asList("unit-1", "unit-2"));
        assertTrue(manager.showAd(activity));
        assertTrue(manager.showAd(activity));
        mdl.adsDisabled = true;
        try {
            assertFalse(manager.showAd(activity));
        } finally {
            mdl.adsDisabled = false;
        }
    }
}
