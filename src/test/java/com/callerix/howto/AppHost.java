/*
 * Static helpers that StartScreenTest, WheelNoChangeTest, OpenIfAdsTest and Start call around
 * building an activity. The http.proxyPort system property is the state they share: startServer
 * sets it once and returns early on later calls, while useProxy can point it elsewhere, as the
 * unreachable-server test does. device reconfigures Robolectric's telephony and connectivity
 * shadows and registers the sound's media info before an activity is built, and pump then advances
 * simulated time on the main looper so queued callbacks run.
 */
package com.callerix.howto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zarabotokonline.zarabotaipodnimi.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part, for the tests and the start example: the backend stand-in reached through the
 * JVM's HTTP proxy, the device's network country, SIM and connection, the spin sound, the main looper.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts stubs/server once per JVM on a free port of this machine and sends the app's HTTP through it. */
    public static void startServer() throws Exception {
        // The property doubles as the once-per-JVM flag, so a port already set by useProxy also
        // keeps a server from starting.
        if (System.getProperty("http.proxyPort") != null) {
            return;
        }
        int port;
        // Binding port 0 makes the OS pick a free port; its number is read and the socket closed
        // so the server process can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs the single-file source program with this JVM's own java launcher, passing the port;
        // its error output goes to this process's stderr.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/Server.java", String.valueOf(port)).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Destroys the server process when the test JVM exits so it does not outlive the run.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Blocks until the server prints its first line, which it does only after server.start(),
        // so no request goes out before it listens.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        useProxy(port);
    }

    public static void useProxy(int port) {
        // java.net's default proxy selector reads these properties for each plain HTTP connection,
        // so the app's requests reach this port whatever host their URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** A device on the network of the given country with a SIM, or with no SIM when country is null. */
    public static void device(String country, boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // The SIM country is always left blank, so only the network country and the SIM state tell
        // the device setups apart.
        phone.setNetworkCountryIso(country == null ? "" : country);
        phone.setSimCountryIso("");
        phone.setSimState(country == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
        // Online keeps the shadow's default active network; offline clears it, so
        // getActiveNetworkInfo returns null.
        if (!online) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        // ShadowMediaPlayer needs media info for a data source before it can play it; this
        // registers the R.raw.phuh resource URI with a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.phuh),
                new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Runs the main looper for a bounded while, long enough for the network to answer and the reels to stop. */
    public static void pump() throws InterruptedException {
        // 60 rounds of 200 ms give 12 simulated seconds on the looper, and the 50 ms real sleeps
        // let replies from the server process and background threads arrive between rounds.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
