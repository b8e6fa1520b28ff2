/*
 * Checks two helpers. SettingsInside keeps its values in the SharedPreferences file named by the
 * string R.string.phwkerh and returns the given default for a key never saved. MainSeekBar is a
 * vertical bar whose touches set progress measured up from the bottom edge and are ignored while
 * it is disabled.
 */
package com.callerix.howto.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import com.zarabotokonline.zarabotaipodnimi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsInsideTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsLiveInTheStoreNamedByTheString() {
        SettingsInside.saveSetting("url_for_webview", "http://server.example/x");
        assertEquals("http://server.example/x", app.getSharedPreferences(app.getString(R.string.phwkerh), Context.MODE_PRIVATE)
                .getString("url_for_webview", null));
        assertEquals("none", SettingsInside.getSetting("FromBann", "none"));
    }

    @Test
    public void verticalSeekBarTouchSetsProgressFromTheBottom() {
        MainSeekBar bar = new MainSeekBar(app);
        bar.setMax(100);
        // layout gives the bar the 40 by 200 px size the touch arithmetic depends on.
        bar.layout(0, 0, 40, 200);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 200, 0));
        // y = 200 is the bottom edge, so progress is 0.
        assertEquals(0, bar.getProgress());
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 50, 0));
        // y = 50 lies 150 px above the bottom of 200 px: 150 / 200 * 100 = 75.
        assertEquals(75, bar.getProgress());
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 0, 0));
        // y = 0, the top edge, gives the maximum 100.
        assertEquals(100, bar.getProgress());
        bar.setEnabled(false);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 200, 0));
        // The disabled bar ignored the touch at the bottom, so progress stays 100.
        assertEquals(100, bar.getProgress());
    }
}
