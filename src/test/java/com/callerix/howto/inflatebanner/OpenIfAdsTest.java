/*
 * Follows the banner path: a tapped push notification, through the app's OneSignal handler, opens
 * PictureFromServer, which then starts OpenIfAds, and OpenIfAds fetches an image and a target page
 * from the server. Clicking the image opens WebActivity with the page saved and FromBann set, or,
 * once openInsideApp is set to "false", hands the page to another app as ACTION_VIEW. Each test
 * starts the shared server first, and pump lets network replies and posted callbacks finish before
 * the assertions.
 */
package com.callerix.howto.inflatebanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.callerix.howto.AppHost;
import com.callerix.howto.appearance.WebActivity;
import com.callerix.howto.helpers.SettingsInside;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.zarabotokonline.zarabotaipodnimi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenIfAdsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void openedNotificationLoadsAdThatOpensTheBannerScreen() throws Exception {
        // Relies on the app having passed its handler to OneSignal's init when the application was
        // created; with no handler nothing would start.
        OneSignal.open(new OSNotificationOpenResult());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureFromServer.class.getName(), opened.getComponent().getClassName());
        PictureFromServer ad = Robolectric.buildActivity(PictureFromServer.class, opened).setup().get();
        // Lets posted work and any server request finish before OpenIfAds is expected to have been
        // started.
        AppHost.pump();
        assertEquals(OpenIfAds.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerShowsServerImageAndOpensSavedPage() throws Exception {
        OpenIfAds banner = Robolectric.buildActivity(OpenIfAds.class).setup().get();
        AppHost.pump();
        String saved = "http://server.example/index.php?con=US&num=3";
        // The page saved is the server page for country US and number 3.
        assertEquals(saved, SettingsInside.getSetting("url_for_webview", ""));
        ImageView image = banner.findViewById(R.id.wenbhj);
        // A 120 px wide bitmap shows that the server's image was decoded and set on the view.
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        image.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(banner).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", SettingsInside.getSetting("FromBann", ""));
        // Opening the page inside the app also finishes the banner screen.
        assertTrue(banner.isFinishing());
        // With openInsideApp set to "false" the next click on the same image sends the saved page
        // out as an ACTION_VIEW intent instead.
        banner.openInsideApp = "false";
        image.performClick();
        Intent browser = shadowOf(banner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + saved, browser.getAction() + " " + browser.getData());
    }
}
