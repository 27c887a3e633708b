package com.cynovio.kidssafe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.cynovio.kidssafe.model.Bookmarks;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FBClassTest {

    /** Reads this device's documents of a table, newest first, as the app's lists do. */
    public static <T> List<T> read(Context context, String table, final Class<T> type) {
        final List<T> found = new ArrayList<>();
        // Filters on UDID equal to the current GlobalSettings.UDID and sorts on datedSort, newest
        // first. A no-data report calls fail, which turns an empty or failed read into a test
        // failure.
        new FBClass(context, table, "UDID", GlobalSettings.UDID, "datedSort", Query.Direction.DESCENDING, new FBClass.FBClassListener() {
            @Override
            public void onFBDataAvailable(Task<QuerySnapshot> task) {
                found.addAll(task.getResult().toObjects(type));
            }

            @Override
            public void onFBNoData(String message) {
                fail(message);
            }
        }).ReadDB();
        // Runs the work queued on the main looper, where the listener callbacks are expected to
        // arrive, so found is filled before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return found;
    }

    /**
     * Keeps whichever callback ran; both fields stay null until one does, which lets a test tell
     * which path was taken.
     */
    static class Listener implements FBClass.FBClassListener {
        List<Bookmarks> found;
        String noData;

        @Override
        public void onFBDataAvailable(Task<QuerySnapshot> task) {
            found = task.getResult().toObjects(Bookmarks.class);
        }

        @Override
        public void onFBNoData(String message) {
            noData = message;
        }
    }

    /** Runs the read and checks that the progress dialog is open during it and closed after it. */
    static Listener run(FBClass fbClass, Listener listener) {
        // Expects the FBClass constructor to have opened a dialog already. Call this right after
        // constructing FBClass, before anything else opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fbClass.ReadDB();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return listener;
    }

    @Test
    public void readsOneDevicesDocumentsNewestFirstAndLimited() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This bookmark belongs to another device, so the UDID filter must drop it: 13 are stored,
        // 12 are expected.
        GlobalSettings.UDID = "other-device";
        GlobalSettings.AddBookmark("https://example.org/other", "Other");
        GlobalSettings.UDID = "reading-device";
        for (int i = 0; i < 12; i++) {
            GlobalSettings.AddBookmark("https://example.org/" + i, "Page " + i);
            // Puts each add in a later millisecond, so the test can expect datedSort to order the
            // bookmarks by when they were added.
            Thread.sleep(2);
        }

        Listener listener = new Listener();
        List<Bookmarks> all = run(new FBClass(activity, "Bookmarks", "UDID", "reading-device", "datedSort", Query.Direction.DESCENDING, listener), listener).found;
        assertEquals(12, all.size());
        // Descending order puts the last added (index 11) first and the first added (index 0)
        // last.
        assertEquals("https://example.org/11", all.get(0).getUrl());
        assertEquals("https://example.org/0", all.get(11).getUrl());

        listener = new Listener();
        FBClass limited = new FBClass(activity, "Bookmarks", "UDID", "reading-device", "datedSort", Query.Direction.DESCENDING, listener);
        limited.setLimited(true);
        // With limiting on, only 10 of the 12 matching bookmarks are expected.
        assertEquals(10, run(limited, listener).found.size());
    }

    @Test
    public void reportsNoDataWhenTheOrderColumnIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalSettings.AddBookmark("https://example.org/", "Page");
        Listener listener = new Listener();
        run(new FBClass(activity, "Bookmarks", "UDID", GlobalSettings.UDID, "rating", Query.Direction.DESCENDING, listener), listener);
        assertEquals("No data available", listener.noData);
        // onFBDataAvailable never ran, so found keeps its initial null.
        assertNull(listener.found);
    }
}
