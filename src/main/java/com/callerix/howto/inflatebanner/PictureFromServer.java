/*
 * Transparent activity opened from a notification that requests an ad from the StartApp SDK and,
 * when one arrives, launches OpenIfAds and finishes. onResume finishes the activity as soon as it
 * appears, so the ad callback usually runs after that finish and starts OpenIfAds from this same
 * activity.
 */
package com.callerix.howto.inflatebanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.zarabotokonline.zarabotaipodnimi.R;

public class PictureFromServer extends Activity {
    StartAppAd startAppAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setDimAmount(0.0f);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.phqgwjhgsad);
        // The splash is disabled before the ad object is created.
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Intent intent = new Intent(PictureFromServer.this.getApplicationContext(), OpenIfAds.class);
                PictureFromServer.this.startActivity(intent);
                PictureFromServer.this.finish();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // A failed load only logs, so no banner activity opens.
                Log.d("startapp", "error");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishing here keeps the activity from staying on screen while the ad loads.
        finish();
    }
}
