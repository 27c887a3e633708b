/*
 * Static state and helpers shared across the app's screens. The device id, the address to open,
 * the search template, the flags and the app start time are plain mutable statics that any class
 * can read or change, and they keep their values across activities for the life of the process.
 * Bookmark and history writes build a model object and store it in Firestore under an id made from
 * its UDID and datedSort, so a delete can rebuild the same reference from the object alone. The
 * remaining helpers cover logging, toasts, share choosers, progress dialogs, and a quote
 * notification with its channel.
 */
package com.cynovio.kidssafe.utils;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.cynovio.kidssafe.MainActivity;
import com.cynovio.kidssafe.R;
import com.cynovio.kidssafe.model.Bookmarks;
import com.cynovio.kidssafe.model.History;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

// App-wide settings and helpers shared by the screens, adapters and ad classes
public class GlobalSettings {
    /**
     * Logcat tag used by both Log overloads.
     */
    private static final String TAG = "KidsSafe";
    /**
     * On Android 8 and later, posting needs a channel with this id to exist, so sendNotification
     * creates it before each post.
     */
    private static final String CHANNEL_ID = "quotes";
    /**
     * The pool GetQuote draws from; it must stay non-empty, because nextInt(0) throws.
     */
    private static final String[] QUOTES = {
            "Be kind, it makes the world brighter.",
            "Every day is a chance to learn something new.",
            "Mistakes help you grow.",
            "Reading is a trip your mind takes.",
            "You are braver than you think."
    };

    /**
     * Null until MainActivity sets it from the Android ID.
     */
    public static String UDID;
    /**
     * The address that WebActivity and FullscreenActivity open; a search or a list entry replaces it.
     */
    public static String UrlToOpen = "https://www.kiddle.co/";
    /**
     * The search address; "#" stands where the query goes.
     */
    public static String UrlToSearch = "https://www.kiddle.co/s.php?q=#";
    public static boolean IsAdMobEnabled = true;
    public static boolean IsKidsModeEnabled = false;
    public static boolean IsRefreshRequired = true;
    /**
     * Seconds between two interstitials in WebActivity.
     */
    public static int Ad_WebDelay = 60;
    /**
     * Captured when the class first loads; WebActivityTest moves it back by Ad_WebDelay + 1
     * seconds so the interstitial delay counts as passed.
     */
    public static Calendar DateStartOfApp = Calendar.getInstance();

    public static void Log(String msg) {
        // String.valueOf turns a null message into the text "null", so the log call still
        // succeeds.
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void Log(Exception ex) {
        // getMessage can return null, so it is wrapped the same way; passing the exception as well
        // logs its stack trace.
        android.util.Log.e(TAG, String.valueOf(ex.getMessage()), ex);
    }

    /**
     * No analytics service is linked, so events are only logged.
     */
    public static void LogEvent(String name) {
        Log("Event: " + name);
    }

    public static void Toast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void ShareIt(Context context, String text, String title) {
        // The chooser makes the user pick a target app each time and shows title as its heading.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void SetBackButton(AppCompatActivity activity) {
        // getSupportActionBar returns null unless the activity has an action bar, so call this
        // after setSupportActionBar.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The user agent that the app's WebViews send.
     */
    public static String GetWebClient() {
        return "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
    }

    /**
     * The current time as text that sorts in time order.
     */
    public static String GetDateSort() {
        // Fixed-width digits run from year down to milliseconds, so comparing the strings compares
        // the times; for example, 14:05:09.007 ends in 140509007. Locale.US keeps the digits ASCII
        // whatever the device locale, and two calls within the same millisecond return the same
        // value.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    public static String GetDated() {
        // For display only; it does not sort as text, because the day comes first and the month is
        // a name.
        return new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US).format(new Date());
    }

    public static void AddBookmark(String url, String title) {
        Bookmarks bookmarks = new Bookmarks(url, title);
        // The Task that set returns is ignored, so this returns before the write completes, and an
        // existing document with the same id is overwritten.
        Document("Bookmarks", bookmarks.getUDID(), bookmarks.getDatedSort()).set(bookmarks);
    }

    public static void DeleteBookmark(Bookmarks bookmarks) {
        // This finds the entry only if the object still carries the UDID and datedSort it was
        // saved with, because the id is rebuilt from them.
        Document("Bookmarks", bookmarks.getUDID(), bookmarks.getDatedSort()).delete();
    }

    public static void AddHistory(String url, String title) {
        History history = new History(url, title);
        // Same id scheme as bookmarks, in the collection named by FBClass.FB_History.
        Document(FBClass.FB_History, history.getUDID(), history.getDatedSort()).set(history);
    }

    /**
     * Each entry is stored under UDID + datedSort, so a delete finds the document that was added.
     */
    private static DocumentReference Document(String TableName, String UDID, String datedSort) {
        // Plain concatenation with no separator: UDID "dev1" and datedSort "X" give the id
        // "dev1X".
        return FirebaseFirestore.getInstance().collection(TableName).document(UDID + datedSort);
    }

    public static Dialog ProgressOpen(Context context, Dialog dialog) {
        // When the caller passes back the dialog returned earlier, it is reused instead of
        // stacking a new one; a new dialog cannot be dismissed with back or an outside tap.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_load);
            dialog.setCancelable(false);
        }
        dialog.show();
        return dialog;
    }

    public static void ProgressClose(Context context, Dialog dialog) {
        // Does nothing for a null dialog or one that is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Posts a notification with the text; tapping it opens MainActivity.
     */
    public static void sendNotification(String text, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating an existing channel again only updates its
        // name, so doing it on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true);
        // The fixed id 1 means each new quote replaces the previous notification instead of adding
        // another.
        manager.notify(1, builder.build());
    }

    public static String GetQuote() {
        // nextInt(length) returns 0 to length - 1, which is 0 to 4 for the five quotes.
        return QUOTES[new Random().nextInt(QUOTES.length)];
    }
}
