/*
 * Launcher screen. On create it copies the device's Android ID into GlobalSettings.UDID and
 * schedules a repeating daily broadcast to AlarmReceiver. Its menu opens the bookmark or history
 * list or toggles kids mode, and the search button picks which screen to open. Kids mode lives
 * only in the static GlobalSettings.IsKidsModeEnabled, which the menu check mark and SearchNow
 * both read, so a toggle applies to the next search. ShowList builds a dialog, asks FBClass for
 * this device's rows newest first, and shows the dialog only when data arrives; otherwise a toast
 * carries FBClass's message.
 */
package com.cynovio.kidssafe;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cynovio.kidssafe.adapters.BookmarksAdapter;
import com.cynovio.kidssafe.adapters.HistoryAdapter;
import com.cynovio.kidssafe.model.Bookmarks;
import com.cynovio.kidssafe.model.History;
import com.cynovio.kidssafe.utils.AlarmReceiver;
import com.cynovio.kidssafe.utils.FBClass;
import com.cynovio.kidssafe.utils.GlobalSettings;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set on every create, before any list is read, because ShowList filters rows on this
        // value.
        GlobalSettings.UDID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        GlobalSettings.LogEvent(this.getClass().getSimpleName());

        // A quote notification once a day, through AlarmReceiver.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same Intent match the same PendingIntent, so a later create
        // re-registers one alarm rather than adding another; Android 12 and later require the
        // mutability flag.
        PendingIntent alarm = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        // The first fire is one day after this create, not now; inexact repeating lets the system
        // batch wake-ups, so delivery times drift within the day.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarm);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The check mark is rebuilt from the static flag each time the menu is created, so it
        // matches a toggle made earlier.
        menu.findItem(R.id.action_enable_kids).setChecked(GlobalSettings.IsKidsModeEnabled);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_show_bookmarks) {
            // Bookmarks use the literal collection name that GlobalSettings writes to, and history
            // uses the FBClass constant; ShowList picks its adapter by comparing with that
            // constant, so the two names must differ.
            ShowList("Bookmarks", R.string.bookmarks);
        } else if (id == R.id.action_show_history) {
            ShowList(FBClass.FB_History, R.string.history);
        } else if (id == R.id.action_enable_kids) {
            // Checkable menu items do not toggle themselves, so the flag and the check mark are
            // flipped together.
            GlobalSettings.IsKidsModeEnabled = !GlobalSettings.IsKidsModeEnabled;
            item.setChecked(GlobalSettings.IsKidsModeEnabled);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Opens GlobalSettings.UrlToOpen: full screen in kids mode, else in the browser.
     */
    public void SearchNow(View view) {
        // Neither Intent carries extras; both screens read GlobalSettings.UrlToOpen themselves.
        if (GlobalSettings.IsKidsModeEnabled) {
            startActivity(new Intent(this, FullscreenActivity.class));
        } else {
            startActivity(new Intent(this, WebActivity.class));
        }
    }

    /**
     * Reads this device's bookmarks or history, newest first, and shows them in a dialog.
     */
    private void ShowList(final String TableName, int title) {
        // The dialog_bookmarks layout must contain the ListView lvBookmarks that is looked up
        // below.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(R.layout.dialog_bookmarks).create();
        // Creates the dialog's views now, so the list is there before the dialog shows.
        dialog.create();
        // Found before the read starts and captured by the listener, which fills it when results
        // arrive.
        final ListView lvBookmarks = dialog.findViewById(R.id.lvBookmarks);
        // Selects TableName rows whose UDID field equals this device's id, ordered by datedSort
        // descending; since datedSort is fixed-width yyyyMMddHHmmssSSS text, string order is time
        // order, so row 0 is the newest entry.
        new FBClass(this, TableName, "UDID", GlobalSettings.UDID, "datedSort", Query.Direction.DESCENDING, new FBClass.FBClassListener() {
            @Override
            public void onFBDataAvailable(Task<QuerySnapshot> task) {
                if (TableName.equals(FBClass.FB_History)) {
                    // toObjects maps each document onto the model class by its fields; the
                    // adapters also receive the dialog.
                    lvBookmarks.setAdapter(new HistoryAdapter(MainActivity.this, task.getResult().toObjects(History.class), dialog));
                } else {
                    lvBookmarks.setAdapter(new BookmarksAdapter(MainActivity.this, task.getResult().toObjects(Bookmarks.class), dialog));
                }
                // On the data path the dialog appears only after its list is filled; when
                // onFBNoData is called it is never shown.
                dialog.show();
            }

            @Override
            public void onFBNoData(String message) {
                GlobalSettings.Toast(message, MainActivity.this);
            }
        }).ReadDB();
    }
}
