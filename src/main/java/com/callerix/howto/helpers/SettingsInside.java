/*
 * Application class that opens a private preferences file at startup, exposes it through static
 * string getters and setters, and starts OneSignal so that opening a notification launches
 * PictureFromServer. The static preferences are set only in onCreate, so saveSetting and
 * getSetting must not run before the application has been created.
 */
package com.callerix.howto.helpers;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.callerix.howto.inflatebanner.PictureFromServer;
import com.zarabotokonline.zarabotaipodnimi.R;

public class SettingsInside extends Application {
    private static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();

        prefs = getSharedPreferences(getString(R.string.phwkerh), Context.MODE_PRIVATE);

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(false)
                .setNotificationOpenedHandler(new NotificationOpenedListener())
                .init();
    }

    public static void saveSetting(String name, String value) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(name, value);
        // apply writes to disk in the background, but getSetting sees the new value at once.
        ed.apply();
    }

    public static String getSetting(String name, String defaultValue) {
        return prefs.getString(name, defaultValue);
    }

    class NotificationOpenedListener implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            Intent intent = new Intent(getApplicationContext(), PictureFromServer.class);
            // NEW_TASK is needed because the start comes from the application, not from an
            // activity. REORDER_TO_FRONT brings an existing instance forward instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }
}
