/*
 * Launches the app's launcher activity under Robolectric and then drives it like a user, reading
 * its settings from system properties. Activities are not started for it: show drains the intents
 * the app has asked to start, builds each one that names a component into a new activity appended
 * to the activities list, and only logs the others. front picks the newest activity that is not
 * finishing, and tap sends a touch to a view in the showing dialog or in that activity. show pumps
 * the looper, prints the visible texts and web URLs, and writes a PNG of the window with any
 * dialog drawn centred on top.
 */
package com.callerix.howto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.callerix.howto.appearance.StartScreen;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: hosts the app as Android would, beside the running server stand-in. Not a test; run it by name:
 * mvn test -Dtest=Start [-Dport=8080] [-Dcountry=us] [-Doffline=true] [-Dpush=true] [-Dtap=id,id,...]
 * No country: a device with no SIM. After each step it prints what the screen shows and writes target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity built so far, oldest first; finished ones stay in the list so front() can
     * fall back to an earlier one.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Counts show() calls; numbers both the printed steps and the PNG files.
     */
    private int step;

    @Test
    public void run() throws Exception {
        // Unlike the tests, this starts no server; one must already listen on this port, 8080
        // unless -Dport is given.
        AppHost.useProxy(Integer.getInteger("port", 8080));
        // Boolean.getBoolean is false for an unset property, so the device is online unless
        // -Doffline=true; an unset country gives a device with no SIM.
        AppHost.device(System.getProperty("country"), !Boolean.getBoolean("offline"));
        // The same kind of intent a launcher sends, so the activity sees ACTION_MAIN with
        // CATEGORY_LAUNCHER.
        open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartScreen.class));
        show("start");
        if (Boolean.getBoolean("push")) {
            // Stands for a tap on a push notification by calling the handler the app passed to
            // OneSignal's init, if it passed one.
            OneSignal.open(new OSNotificationOpenResult());
            show("notification opened");
        }
        // Empty entries from the split, as from an unset tap property, are skipped.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (!id.isEmpty()) {
                tap(id);
                show("tap " + id);
            }
        }
    }

    private void open(Intent intent) throws Exception {
        // Only intents naming a component reach here; the class is loaded by name and must be an
        // Activity, or asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the activity is on
        // screen when it is added.
        activities.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    private Activity front() {
        // Searches newest first, so once an activity finishes the one that opened it is in front
        // again; null when all have finished.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as no dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void tap(String id) {
        // The dialog is searched first, by ids of the android package such as an AlertDialog's
        // button1; failing that the front activity is searched by the app's own ids.
        View view = dialog() != null ? dialog().findViewById(app.getResources().getIdentifier(id, "id", "android")) : null;
        if (view == null) {
            view = front().findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
        }
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP at the view's centre with equal timestamps, so the view's own touch
        // handling decides what the tap does, as on a device.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    private void show(String what) throws Exception {
        AppHost.pump();
        // Drains every intent started since the last call; building one activity may start more,
        // so polling continues until the queue is empty.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                open(intent);
                // Lets the new activity's startup work, such as network replies and timers, finish
                // before the next intent is read.
                AppHost.pump();
            } else {
                System.out.println("  sent to another app: " + intent.getAction() + " " + intent.getData());
            }
        }
        Activity front = front();
        System.out.println("== " + (++step) + ". " + what + ": " + (front == null ? "no activity" : front.getClass().getSimpleName()));
        if (front == null) {
            return;
        }
        // The decor view spans the whole window, so the picture and the printout cover the bars as
        // well as the content.
        View screen = front.getWindow().getDecorView();
        print(screen);
        // The class's NATIVE graphics mode makes draw() render real pixels into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            print(window);
            // Centres the dialog over the activity: a 1080 px wide screen and an 800 px wide
            // dialog shift it by (1080 - 800) / 2 = 140 px.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The latest toast is kept, so the same text can show again in later steps until another
        // toast appears.
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        try (FileOutputStream out = new FileOutputStream("target/screen-" + step + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: target/screen-" + step + ".png");
    }

    private void print(View view) {
        // Skips views hidden themselves or through an ancestor, so hidden layouts print nothing.
        if (!view.isShown()) {
            return;
        }
        // A TextView with text prints it and stops; WebView extends ViewGroup, so it must be
        // tested before the ViewGroup branch, or its URL would never print and its children would
        // be walked instead.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("  web page: " + ((WebView) view).getUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
