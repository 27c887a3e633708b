/*
 * Runs an in-app browser whose start address and search template come from GlobalSettings, with
 * toolbar search, back and home buttons and a speed-dial menu for sharing, screenshots and
 * bookmarks. onCreate wires the views, resets the static GlobalSettings.DateStartOfApp timer,
 * builds the speed dial and finally calls OpenWeb, which configures the WebView and installs a
 * client that logs each navigation, records history and may show an interstitial. The search
 * handler overwrites GlobalSettings.UrlToOpen, so HomeNow later returns to the last search page
 * rather than the first address.
 */
package com.cynovio.kidssafe;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.cynovio.kidssafe.ads.FBAds;
import com.cynovio.kidssafe.utils.GlobalSettings;
import com.cynovio.kidssafe.utils.Sharer;

import java.util.Calendar;

/**
 * webview is assigned only in OpenWeb, and searchMenu only in onCreateOptionsMenu; the click
 * handlers below rely on both having run.
 */
public class WebActivity extends AppCompatActivity {
    WebView webview;
    ImageButton back_button, home_button;
    String CurrentURL;
    AppCompatActivity context;
    private MenuItem searchMenu;
    FBAds fbAds = new FBAds();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        GlobalSettings.LogEvent(this.getClass().getSimpleName());
        GlobalSettings.SetBackButton(this);
        context = this;
        back_button = findViewById(R.id.back_button);
        // Hidden at start; doUpdateVisitedHistory shows it once the WebView has a page to go back
        // to.
        back_button.setVisibility(View.GONE);

        home_button = findViewById(R.id.home_button);
        // Restarts the ad timer when this screen opens, so ShowAdIfReady counts from here.
        GlobalSettings.DateStartOfApp = Calendar.getInstance();
        // AddSpeedDial reads the context field for its label colours, so it has to run after
        // context is set above.
        AddSpeedDial();
        // fbAds keeps its no-argument instance unless ads are enabled, so ShowAdIfReady can call
        // showInterstitial either way.
        if (GlobalSettings.IsAdMobEnabled) {
            fbAds = new FBAds(this, false);
        }
        OpenWeb();
    }

    private void AddSpeedDial() {
        final SpeedDialView speedDialView = findViewById(R.id.speedDial);
        // The ids given to each builder here are the ones matched in the listener below; all three
        // labels use primary_dark behind white text.
        speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab11, R.drawable.ic_share_black_24dp)
                .setLabel(getString(R.string.share_url_app))
                .setLabelBackgroundColor(ContextCompat.getColor(context, R.color.primary_dark))
                .setLabelColor(ContextCompat.getColor(context, R.color.white))
                .create());
        speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab22, R.drawable.ic_screen_share_black_24dp)
                .setLabel(getString(R.string.share_screen_shot))
                .setLabelBackgroundColor(ContextCompat.getColor(context, R.color.primary_dark))
                .setLabelColor(ContextCompat.getColor(context, R.color.white))
                .create());
        speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab33, R.drawable.ic_bookmark_black_24dp)
                .setLabel(getString(R.string.bookmark_url))
                .setLabelBackgroundColor(ContextCompat.getColor(context, R.color.primary_dark))
                .setLabelColor(ContextCompat.getColor(context, R.color.white))
                .create());
        speedDialView.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem actionItem) {
                int id = actionItem.getId();
                // The share action sends the WebView's current address, not the start URL.
                if (id == R.id.fab11) {
                    GlobalSettings.ShareIt(context, webview.getUrl(), "Share " + getString(R.string.app_name) + " with Friends");
                    return false;
                } else if (id == R.id.fab22) {
                    // The first tap only asks for storage permission and returns; the screenshot
                    // is shared on a later tap once permission is granted.
                    if (CheckPermission()) {
                        Sharer.ShareView(findViewById(android.R.id.content), context, "Share Screen Shot " + getString(R.string.app_name) + " with Friends");
                    }
                    return false;
                } else if (id == R.id.fab33) {
                    // Stores the address and title of the page currently shown.
                    GlobalSettings.AddBookmark(webview.getUrl(), webview.getTitle());
                    GlobalSettings.Toast("Saved URL in bookmarks", context);
                }

                return false; // true to keep the Speed Dial open
            }
        });
    }

    private boolean CheckPermission() {
        // Returns true only when storage write permission is already granted; otherwise it fires a
        // request with code 101 and returns false at once without waiting for the answer.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The rationale case, when the user has refused before, shows a toast before
                // asking again.
                GlobalSettings.Toast(context.getString(R.string.please_prive_store), context);
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);

            } else {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE); // Get the SearchView and set the searchable configuration
        // The search field is built in code on the action bar's themed context and attached to a
        // hidden menu item.
        SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setQueryHint(getString(R.string.prompt_search));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // SearchNow expands this item's action view, so it fails with a null searchMenu if pressed
        // before the options menu is created.
        searchMenu = menu.add("searchMenu").setVisible(false).setActionView(searchView);
        searchMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Collapsing first closes the search field before the results page starts loading.
                searchMenu.collapseActionView();
                // UrlToSearch holds "#" where the query goes; every "#" is replaced, and the query
                // text is inserted URL-encoded.
                GlobalSettings.UrlToOpen = GlobalSettings.UrlToSearch.replace("#", Uri.encode(query));
                webview.loadUrl(GlobalSettings.UrlToOpen);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true reports every text change as handled.
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        return true;
    }


    public void SearchNow(View view) {
        searchMenu.expandActionView();
    }

    /**
     * With no back history, the button is hidden instead of doing anything.
     */
    public void BackNow(View view) {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            back_button.setVisibility(View.GONE);
        }
    }

    public void HomeNow(View view) {
        // UrlToOpen is the start address until a search replaces it, after which Home reloads the
        // search results.
        webview.loadUrl(GlobalSettings.UrlToOpen);
    }

    private void OpenWeb() {
        try {
            webview = findViewById(R.id.webview);
            // DOM storage and JavaScript are enabled, and the user agent is swapped for the string
            // from GlobalSettings.GetWebClient.
            webview.getSettings().setDomStorageEnabled(true);
            webview.setBackgroundColor(Color.TRANSPARENT);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setUserAgentString(GlobalSettings.GetWebClient());
            // Load the initial URL
            webview.loadUrl(GlobalSettings.UrlToOpen);
            GlobalSettings.Log(GlobalSettings.UrlToOpen);

            // Keep links and redirects inside the WebView
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after calling view.loadUrl means the WebView does not load
                    // the URL itself; the page is loaded by this call instead.
                    CurrentURL = url;
                    GlobalSettings.Log(url);
                    // At this moment webview still holds the page being left, so history records
                    // that page's address and title, not the new url.
                    GlobalSettings.AddHistory(webview.getUrl(), webview.getTitle());
                    view.loadUrl(url);
                    // Every link followed is a chance to show an ad, subject to the timer check.
                    ShowAdIfReady();
                    return true;
                }

                @Override
                public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                    // Runs once a page is in the history, also after going back, so canGoBack() is
                    // current here. The back button is shown only while there is history to return
                    // to.
                    if (webview.canGoBack()) {
                        back_button.setVisibility(View.VISIBLE);
                    } else {
                        back_button.setVisibility(View.GONE);
                    }
                }
            });


        } catch (Exception ex) {
            // Setup errors are only logged, so the WebView can be left partly configured.
            ex.printStackTrace();
            GlobalSettings.Log(ex);
        }
    }

    private void ShowAdIfReady() {
        // Both values are in milliseconds; e.g. Ad_WebDelay 20 gives delayMillis 20000, so 25000
        // ms after the last reset an ad shows, while 15000 ms only logs.
        long elapsedMillis = Calendar.getInstance().getTimeInMillis() - GlobalSettings.DateStartOfApp.getTimeInMillis();
        long delayMillis = GlobalSettings.Ad_WebDelay * 1000L;

        // The test is strictly greater, so exactly 20000 ms still counts as too early.
        if (elapsedMillis > delayMillis) {
            GlobalSettings.Log("Showing interstitial " + elapsedMillis + " " + delayMillis);
            fbAds.showInterstitial();
            // Resetting after each ad spaces ads out: with a delay of 20, the next one needs
            // another 20 seconds of browsing.
            GlobalSettings.DateStartOfApp = Calendar.getInstance();

        } else {
            GlobalSettings.Log(" interstitial time less " + elapsedMillis + " " + delayMillis);
        }
    }
}
