package com.callerix.howto.appearance;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callerix.howto.helpers.SettingsInside;
import com.zarabotokonline.zarabotaipodnimi.R;

public class WebActivity extends AppCompatActivity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phqwehjsf);
        CookieManager.getInstance().setAcceptCookie(true);
        webView = findViewById(R.id.phqwebrrrew);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        if (SettingsInside.getSetting("FromBann", "false").equals("true")) {
            webView.loadUrl(SettingsInside.getSetting("url_for_webview", ""));
            SettingsInside.saveSetting("FromBann","false");
        } else {
            webView.loadUrl("http://server.example/index.php?con=" + getIntent().getStringExtra("url") + "&num=" + getIntent().getStringExtra(""));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
