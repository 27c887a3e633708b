/*
 * Robolectric tests for the launcher screen. Each test starts MainActivity under an Android ID of
 * its own, so the UDID-filtered reads see only the rows that test wrote. They then drive the menu
 * and the search button and check the activities started, the daily alarm, the quote notification
 * it leads to, and the bookmark and history dialogs. Rows are created by driving WebActivity
 * through WebActivityTest helpers and are checked with FBClassTest.read. GlobalSettings is static,
 * so start resets the kids mode flag that an earlier test may have left on.
 */
package com.cynovio.kidssafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cynovio.kidssafe.model.Bookmarks;
import com.cynovio.kidssafe.utils.FBClassTest;
import com.cynovio.kidssafe.utils.GlobalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the launcher screen on a device of its own, so each test reads only its own pages. */
    static MainActivity start(String device) {
        // This must come before the activity is built, because onCreate copies ANDROID_ID into
        // GlobalSettings.UDID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        // Kids mode is static and survives between tests; without this reset, searches in later
        // tests would go to FullscreenActivity.
        GlobalSettings.IsKidsModeEnabled = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains queued main-looper tasks so posted work such as menu creation has run before the
        // caller inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void choose(MainActivity activity, int id) {
        // The menu is read from the Toolbar because the Toolbar is the support action bar.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Calls the handler directly instead of tapping the overflow, then idles so that results
        // delivered on the main thread arrive.
        activity.onOptionsItemSelected(menu.findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a list from the menu and returns the rows' adapter of the dialog that shows them. */
    static ListAdapter list(MainActivity activity, int id) {
        choose(activity, id);
        // This holds only if the read returned rows, because ShowList shows the dialog only on
        // that path.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((ListView) dialog.findViewById(R.id.lvBookmarks)).getAdapter();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithItsMenuAndADailyQuote() {
        MainActivity activity = start("start-device");
        assertEquals("start-device", GlobalSettings.UDID);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Three items: bookmarks, history and the kids toggle.
        assertEquals(3, menu.size());
        assertEquals(getString(R.string.show_bookmarks), menu.findItem(R.id.action_show_bookmarks).getTitle());
        assertEquals(getString(R.string.show_history), menu.findItem(R.id.action_show_history).getTitle());
        assertTrue(menu.findItem(R.id.action_enable_kids).isCheckable());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The alarm registered in onCreate; firing it by hand skips the day-long wait, and the
        // broadcast is expected to post a quote titled with the app name.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects the quote to be the only notification posted so far.
        Notification quote = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(getString(R.string.app_name), quote.extras.getString(Notification.EXTRA_TITLE));
        assertFalse(quote.extras.getString(Notification.EXTRA_TEXT).isEmpty());
    }

    @Test
    public void opensTheBrowserOrKidsMode() {
        MainActivity activity = start("open-device");
        // Kids mode is off after start, so the first search goes to WebActivity.
        activity.findViewById(R.id.search_button).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        choose(activity, R.id.action_enable_kids);
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_enable_kids).isChecked());
        activity.findViewById(R.id.search_button).performClick();
        Intent kids = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), kids.getComponent().getClassName());
        // Robolectric records started Intents without launching them, so the full-screen activity
        // is built from the recorded Intent by hand.
        FullscreenActivity fullscreen = Robolectric.buildActivity(FullscreenActivity.class, kids).setup().get();
        WebView webview = fullscreen.findViewById(R.id.fullscreen_content);
        // The shadow records the last URL passed to loadUrl, and the user agent must be the shared
        // GetWebClient string.
        assertEquals(GlobalSettings.UrlToOpen, shadowOf(webview).getLastLoadedUrl());
        assertEquals(GlobalSettings.GetWebClient(), webview.getSettings().getUserAgentString());
    }

    @Test
    public void listsDeletesAndOpensBookmarks() throws Exception {
        MainActivity activity = start("bookmarks-device");
        WebActivity web = WebActivityTest.start();
        WebActivityTest.follow(web, "https://example.org/first");
        WebActivityTest.select(web, R.id.fab33);
        // The 2 ms pause gives the two bookmarks different datedSort values, so their document ids
        // do not collide and the descending sort has a defined order.
        Thread.sleep(2);
        WebActivityTest.follow(web, "https://example.org/second");
        WebActivityTest.select(web, R.id.fab33);

        ListAdapter rows = list(activity, R.id.action_show_bookmarks);
        // Only this device's two rows come back, with the second page first.
        assertEquals(2, rows.getCount());
        View newest = rows.getView(0, null, null);
        assertEquals("https://example.org/second", text(newest, R.id.tvURL));
        assertEquals("https://example.org/second", text(newest, R.id.tvTitle));
        assertTrue(text(newest, R.id.tvDated).startsWith("Dated: "));

        // Deleting is expected to drop the row from the adapter at once and the document from the
        // store, leaving only the first bookmark.
        newest.findViewById(R.id.ivDelete).performClick();
        assertEquals(1, rows.getCount());
        assertEquals(1, FBClassTest.read(activity, "Bookmarks", Bookmarks.class).size());

        // Tapping the remaining row should set UrlToOpen, open WebActivity because kids mode is
        // off, and close the dialog.
        rows.getView(0, null, null).performClick();
        assertEquals("https://example.org/first", GlobalSettings.UrlToOpen);
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsAndOpensHistory() {
        MainActivity activity = start("history-device");
        // History records the page being left, so following a link from home stores home, not the
        // next page.
        GlobalSettings.UrlToOpen = "https://example.org/home";
        WebActivityTest.follow(WebActivityTest.start(), "https://example.org/next");

        ListAdapter rows = list(activity, R.id.action_show_history);
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, null);
        assertEquals("https://example.org/home", text(row, R.id.tvURL));
        // History rows keep their delete icon hidden.
        assertEquals(View.GONE, row.findViewById(R.id.ivDelete).getVisibility());

        // With kids mode now on, tapping the same row must open FullscreenActivity instead.
        choose(activity, R.id.action_enable_kids);
        row.performClick();
        assertEquals(FullscreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
