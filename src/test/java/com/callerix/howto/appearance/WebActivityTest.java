/*
 * Builds WebActivity with a country and page number, as the home screen buttons do, and checks the
 * URL its WebView loads and how back behaves. The second test first saves the banner settings
 * through SettingsInside, so the activity loads the saved URL instead and resets the flag.
 */
package com.callerix.howto.appearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.callerix.howto.helpers.SettingsInside;
import com.zarabotokonline.zarabotaipodnimi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private WebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "US").putExtra("", "2");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsCountryPageAndBackGoesBackThenCloses() {
        WebActivity page = open();
        WebView webView = page.findViewById(R.id.phqwebrrrew);
        String url = "http://server.example/index.php?con=US&num=2";
        assertEquals(url, webView.getUrl());
        // Two history entries give the WebView a page to go back to.
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).pushEntryToHistory("http://server.example/other");
        page.onBackPressed();
        assertEquals(url, webView.getOriginalUrl());
        // After one back press the WebView is on the country page again and the activity stays
        // open; the second press, with no history left, finishes it.
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerSentUserLoadsSavedPageOnce() {
        SettingsInside.saveSetting("FromBann", "true");
        SettingsInside.saveSetting("url_for_webview", "http://server.example/saved");
        WebView webView = open().findViewById(R.id.phqwebrrrew);
        assertEquals("http://server.example/saved", webView.getUrl());
        // Loading the saved page resets FromBann to "false", so the saved page is used only once.
        assertEquals("false", SettingsInside.getSetting("FromBann", ""));
    }
}
