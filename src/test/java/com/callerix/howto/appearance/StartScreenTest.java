/*
 * Robolectric tests of where StartScreen sends the user: each launch sets up the device, builds
 * the activity and pumps the looper so the server exchange completes before any assertion.
 * Countries "ru" and no SIM lead to WheelNoChange; "us" leads to the home screen, whose buttons
 * open WebActivity pages, hide the banner or view the app's market page. An unreachable server
 * still reaches the home screen, and having no network shows a dialog leading to Wi-Fi settings.
 * nextStarted reads the next started intent as a class name or as action and data.
 */
package com.callerix.howto.appearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.callerix.howto.AppHost;
import com.zarabotokonline.zarabotaipodnimi.R;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Before
    public void setUp() throws Exception {
        // Starts the server for the first test only; later calls return at once because the proxy
        // port is already set.
        AppHost.startServer();
    }

    private StartScreen launch(String country, boolean online) throws Exception {
        // Sets the device up before the activity is built so that its startup sees that state.
        AppHost.device(country, online);
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        // Gives the server reply and any posted work time to finish before the outcome is checked.
        AppHost.pump();
        return screen;
    }

    private String nextStarted(StartScreen screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // getShortClassName gives the full name here because the activity classes lie outside the
        // app's package; intents without a component print as action and data.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void gameCountryAndNoSimOpenTheSlotGame() throws Exception {
        StartScreen screen = launch("ru", true);
        assertEquals("com.callerix.howto.appearance.WheelNoChange", nextStarted(screen));
        // The start screen finishes itself after handing off.
        assertTrue(screen.isFinishing());
        // A device with no SIM is sent to the same game screen.
        assertEquals("com.callerix.howto.appearance.WheelNoChange", nextStarted(launch(null, true)));
    }

    @Test
    public void otherCountryShowsHomeScreenWhoseButtonsOpenPagesAndBanner() throws Exception {
        StartScreen screen = launch("us", true);
        View banner = screen.findViewById(R.id.relative_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        screen.findViewById(R.id.phwerfd).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The country arrives upper-cased under the "url" extra.
        assertEquals("US", page.getStringExtra("url"));
        assertEquals("1", page.getStringExtra(""));
        screen.findViewById(R.id.phwerbfsd).performClick();
        // The second button sends the same kind of intent, differing only in its number, 2 instead
        // of 1.
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra(""));
        screen.findViewById(R.id.phwqebd).performClick();
        // This button hides the banner as INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        screen.findViewById(R.id.phqwebc).performClick();
        // The last button views the market page of the app's own package and finishes the screen.
        assertEquals("android.intent.action.VIEW market://details?id=" + screen.getPackageName(), nextStarted(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unreachableServerShowsHomeScreen() throws Exception {
        // Saved so the finally block restores the shared server's port for the tests that follow
        // in this JVM.
        String port = System.getProperty("http.proxyPort");
        // Once this socket closes nothing listens on its port, so the app's connections there are
        // refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppHost.useProxy(closed.getLocalPort());
        }
        try {
            // A home screen button being found shows that a failed request still ends on the home
            // screen.
            assertNotNull(launch("us", true).findViewById(R.id.phwerfd));
        } finally {
            AppHost.useProxy(Integer.parseInt(port));
        }
    }

    @Test
    public void offlineShowsDialogThatOpensWifiSettings() throws Exception {
        StartScreen screen = launch("us", false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back and outside touches cannot dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog posts the button's handling to the main looper, so idle runs it before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The settings intent carries no data, hence the "null".
        assertEquals(Settings.ACTION_WIFI_SETTINGS + " null", nextStarted(screen));
    }
}
