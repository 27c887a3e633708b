/*
 * Exercises InterstitialAdManager with two ad unit names on a plain activity. An ad is ready once
 * the main looper idles, and showing it starts loading the next, so an immediate second show fails
 * until the looper idles again. A show attempted on a finishing activity is expected to drop that
 * ad and start another load. Setting mdl.adsDisabled makes showAd return false, and the finally
 * block resets that static flag so it cannot affect other tests.
 */
package com.cynovio.kidssafe.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.showAd(activity));
        // The next ad is still loading.
        assertFalse(manager.showAd(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.showAd(activity));
        shadowOf(Looper.getMainLooper()).idle();

        // An ad that fails to show is dropped and another is loaded.
        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        finishing.finish();
        manager.showAd(finishing);
        assertFalse(manager.showAd(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.showAd(activity));
        mdl.adsDisabled = true;
        try {
            assertFalse(manager.showAd(activity));
        } finally {
            mdl.adsDisabled = false;
        }
    }
}
