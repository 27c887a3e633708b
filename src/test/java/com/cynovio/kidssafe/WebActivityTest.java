/*
 * Robolectric tests for the in-app browser. Each builds a WebActivity, replays link clicks by
 * calling its WebViewClient directly, taps speed dial items, and checks what is shared, saved,
 * loaded or shown. Shares go through a chooser whose inner Intent the shared helper unwraps, and
 * bookmarks and history are read back through FBClassTest. Some tests set GlobalSettings.UDID to a
 * name of their own so that reads return only their rows. The interstitial test moves
 * GlobalSettings.DateStartOfApp back in time, and later tests in the same process see that static
 * change too.
 */
package com.cynovio.kidssafe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.cynovio.kidssafe.ads.FBAds;
import com.cynovio.kidssafe.model.Bookmarks;
import com.cynovio.kidssafe.model.History;
import com.cynovio.kidssafe.utils.FBClass;
import com.cynovio.kidssafe.utils.FBClassTest;
import com.cynovio.kidssafe.utils.GlobalSettings;
import com.leinardi.android.speeddial.FabWithLabelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    static WebActivity start() {
        // setup runs create, start, resume and visible, so the first load of UrlToOpen has already
        // happened when this returns.
        return Robolectric.buildActivity(WebActivity.class).setup().get();
    }

    /** Taps a speed dial item as a user does. */
    static void select(WebActivity activity, int id) {
        ((FabWithLabelView) activity.findViewById(R.id.speedDial).findViewById(id)).getFab().performClick();
        // Idles so the click's posted work, such as toasts, has finished before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows a link in the page, as the WebView hands it to its WebViewClient. */
    static void follow(WebActivity activity, String url) {
        ShadowWebView web = shadowOf(activity.webview);
        // The shadow exposes the client that WebActivity installed; calling
        // shouldOverrideUrlLoading and then doUpdateVisitedHistory replays, in that order, the two
        // callbacks a real navigation triggers, with no network involved.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.webview, url);
        web.getWebViewClient().doUpdateVisitedHistory(activity.webview, url, false);
    }

    static Intent shared(WebActivity activity) {
        // Shares are wrapped in a chooser, so the real Intent is its EXTRA_INTENT;
        // getNextStartedActivity also removes the Intent from the recorded queue.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void sharesTheCurrentPage() {
        WebActivity activity = start();
        follow(activity, "https://example.org/page");
        select(activity, R.id.fab11);
        // fab11 shares the current URL as plain text.
        assertEquals("https://example.org/page", shared(activity).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesAScreenshotOnceStorageIsAllowed() throws Exception {
        WebActivity activity = start();
        // While the permission is denied, fab22 should ask for it with request code 101;
        // Robolectric records the request as a started ACTION_REQUEST_PERMISSIONS Intent, and
        // nothing may follow it, so no share was sent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select(activity, R.id.fab22);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the permission is granted, the same tap should write the PNG and share it through
        // the FileProvider authority.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select(activity, R.id.fab22);
        Intent send = shared(activity);
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cynovio.kidssafe.fileprovider", uri.getAuthority());
        // The file is looked up by the URI's last segment in the external files directory, where
        // Sharer writes it.
        File file = new File(activity.getExternalFilesDir(null), uri.getLastPathSegment());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        // The first four bytes must be the PNG signature; the NATIVE graphics mode lets drawing
        // produce real image data.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void bookmarksTheCurrentPage() {
        GlobalSettings.UDID = "bookmark-device";
        WebActivity activity = start();
        follow(activity, "https://example.org/cats");
        select(activity, R.id.fab33);
        // The toast confirms the save before the stored row is read back.
        assertEquals("Saved URL in bookmarks", ShadowToast.getTextOfLatestToast());
        List<Bookmarks> saved = FBClassTest.read(activity, "Bookmarks", Bookmarks.class);
        assertEquals(1, saved.size());
        assertEquals("https://example.org/cats", saved.get(0).getUrl());
        // The stored title must equal whatever title the WebView reports.
        assertEquals(activity.webview.getTitle(), saved.get(0).getTitle());
    }

    @Test
    public void browsesInsideTheApp() {
        GlobalSettings.UDID = "browse-device";
        WebActivity activity = start();
        WebView webview = activity.findViewById(R.id.webview);
        String home = GlobalSettings.UrlToOpen;
        assertEquals(home, shadowOf(webview).getLastLoadedUrl());
        assertEquals(GlobalSettings.GetWebClient(), webview.getSettings().getUserAgentString());

        // With back history reported, the next navigation should reveal the back button.
        shadowOf(webview).setCanGoBack(true);
        follow(activity, "https://example.org/dogs");
        assertEquals("https://example.org/dogs", webview.getUrl());
        assertEquals(View.VISIBLE, activity.back_button.getVisibility());
        List<History> visited = FBClassTest.read(activity, FBClass.FB_History, History.class);
        assertEquals(1, visited.size());
        // The single history entry is the page that was left, home, not the new page.
        assertEquals(home, visited.get(0).getUrl());

        // Expected: BackNow calls goBack while the WebView can go back, and hides back_button once
        // it cannot.
        activity.BackNow(null);
        assertEquals(1, shadowOf(webview).getGoBackInvocations());
        shadowOf(webview).setCanGoBack(false);
        activity.BackNow(null);
        assertEquals(View.GONE, activity.back_button.getVisibility());

        activity.HomeNow(null);
        // HomeNow should load the starting address again.
        assertEquals(home, webview.getUrl());

        // The Up arrow leads back to the launcher screen.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        // The parent comes from the manifest's parent-activity entry, which NavUtils reads.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    }

    @Test
    public void searchesFromTheToolbar() {
        WebActivity activity = start();
        // Idles so the toolbar menu that holds the search item is built before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.search_button).performClick();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().getItem(0).isActionViewExpanded());
        ((SearchView) toolbar.getMenu().getItem(0).getActionView()).setQuery("cats", true);
        assertEquals("https://www.kiddle.co/s.php?q=cats", shadowOf(activity.webview).getLastLoadedUrl());
    }

    @Test
    public void showsAnInterstitialOncePerDelay() {
        WebActivity activity = start();
        final int[] shown = {0};
        // Counts only the calls that report an ad as shown; a false return counts as no show.
        activity.fbAds = new FBAds(activity, false) {
            @Override
            public boolean showInterstitial() {
                boolean showed = super.showInterstitial();
                if (showed) {
                    shown[0]++;
                }
                return showed;
            }
        };
        shadowOf(Looper.getMainLooper()).idle();
        follow(activity, "https://example.org/1");
        assertEquals(0, shown[0]);

        // Moving the start time back by Ad_WebDelay + 1 seconds, 61 with the default of 60, makes
        // the delay count as elapsed, so the next navigation shows one ad.
        GlobalSettings.DateStartOfApp.add(Calendar.SECOND, -GlobalSettings.Ad_WebDelay - 1);
        follow(activity, "https://example.org/2");
        assertEquals(1, shown[0]);
        // A page right after a show adds no second ad, because the delay has to pass again.
        follow(activity, "https://example.org/3");
        assertEquals(1, shown[0]);

        // The next ad is still loading when the delay has passed again.
        GlobalSettings.DateStartOfApp.add(Calendar.SECOND, -GlobalSettings.Ad_WebDelay - 1);
        follow(activity, "https://example.org/4");
        assertEquals(1, shown[0]);
        // Idling lets the next ad finish loading, so after one more shift the fifth page shows it.
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSettings.DateStartOfApp.add(Calendar.SECOND, -GlobalSettings.Ad_WebDelay - 1);
        follow(activity, "https://example.org/5");
        assertEquals(2, shown[0]);
    }

    @Test
    public void fabShowsItsSnackbar() {
        WebActivity activity = start();
        // Tapping fab shows a snackbar with the text checked below.
        activity.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Replace with your own action", text.getText().toString());
    }
}
