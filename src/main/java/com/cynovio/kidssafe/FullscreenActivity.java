package com.cynovio.kidssafe;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.cynovio.kidssafe.utils.GlobalSettings;

/**
 * Kids mode: GlobalSettings.UrlToOpen in a WebView that fills the screen, with no controls.
 */
public class FullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        WebView webview = findViewById(R.id.fullscreen_content);
        // JavaScript and DOM storage are both off by default in a WebView, and pages that run
        // scripts or keep local data need them.
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        // This is the same user agent WebActivity sends, so pages see one client in both modes.
        webview.getSettings().setUserAgentString(GlobalSettings.GetWebClient());
        // Keeps links inside this WebView
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(GlobalSettings.UrlToOpen);
    }
}
