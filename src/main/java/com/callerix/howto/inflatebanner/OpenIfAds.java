/*
 * Full-screen activity that shows a banner image described by a remote JSON config and, when
 * tapped, opens the configured link either in WebActivity or in an external viewer. onCreate
 * inflates the layout and starts ConfigLoadTask. The task's background step fetches the JSON with
 * fetchUrl, stores the link in SettingsInside and downloads the image. Its post-execute step then
 * calls showBanner on the main thread. onClick relies on the flag that task sets.
 */
package com.callerix.howto.inflatebanner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.callerix.howto.appearance.WebActivity;
import com.callerix.howto.helpers.SettingsInside;
import com.zarabotokonline.zarabotaipodnimi.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class OpenIfAds extends AppCompatActivity implements View.OnClickListener {
    Bitmap bannerBitmap;
    String bannerUrl;
    ImageView bannerView;
    String openInsideApp;
    String webViewUrl;

    /**
     * Loads the banner settings and image, then shows the banner.
     */
    @SuppressLint({"StaticFieldLeak"})
    class ConfigLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any failure here, such as a network error, a missing key or invalid JSON, skips
                // the remaining steps and leaves the later fields unset. showBanner still runs
                // afterwards.
                JSONObject settings = new JSONObject(fetchUrl("http://banner-config.example/tjsonn.json"));
                bannerUrl = settings.getString("url_for_banner");
                webViewUrl = settings.getString("url_for_webview");
                // The link is persisted, and onClick's external-viewer branch reads it back from
                // preferences rather than from the field.
                SettingsInside.saveSetting("url_for_webview", webViewUrl);
                openInsideApp = settings.getString("open_inside_app");

                InputStream in = new URL(bannerUrl).openConnection().getInputStream();
                bannerBitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the background step, whether or not that step
            // succeeded.
            showBanner();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        window.setDimAmount(0.0f);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.frmadtweb);
        this.bannerView = findViewById(R.id.wenbhj);
        new ConfigLoadTask().execute();
    }

    private void showBanner() {
        // The listener is attached only here, so taps are ignored until loading has finished.
        bannerView.setOnClickListener(this);
        bannerView.setImageBitmap(bannerBitmap);
    }

    protected String fetchUrl(String url) throws IOException {
        StringBuilder sb = new StringBuilder();
        HttpURLConnection httpConnection = (HttpURLConnection) new URL(url).openConnection();
        // For any status other than 200 the body is not read and an empty string is returned,
        // which the JSON parser then rejects.
        if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            BufferedReader in = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()), 8192);
            try {
                // Lines are joined without separators, which drops line breaks but leaves JSON
                // parseable.
                while (true) {
                    String readLine = in.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
            } finally {
                in.close();
            }
        }
        httpConnection.disconnect();
        return sb.toString();
    }

    @Override
    public void onClick(View view) {
        // The flag is compared as a string. Null, or any value other than "true" or "false", makes
        // the tap do nothing.
        if (this.openInsideApp != null && this.openInsideApp.equals("true")) {
            Intent intent = new Intent(this, WebActivity.class);
            // Records in preferences that the web view was reached from the banner.
            SettingsInside.saveSetting("FromBann", "true");
            startActivity(intent);
            finish();
        } else if (this.openInsideApp != null && this.openInsideApp.equals("false")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsInside.getSetting("url_for_webview", ""))));
            finish();
        }
    }
}
