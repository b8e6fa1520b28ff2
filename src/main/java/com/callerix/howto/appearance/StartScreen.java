package com.callerix.howto.appearance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.zarabotokonline.zarabotaipodnimi.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class StartScreen extends AppCompatActivity {
    private String countryCode;
    private RelativeLayout bannerLayout;
    private LinearLayout shadowLayout;
    private String showRateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        assert telephonyManager != null;
        countryCode = telephonyManager.getNetworkCountryIso().toUpperCase();
        if (countryCode == null || countryCode.isEmpty() || telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            startActivity(new Intent(this, WheelNoChange.class));
            countryCode = telephonyManager.getSimCountryIso().toUpperCase();
            finish();

        } else {
            checkRegionAndRoute();
        }
    }

    // The server response decides between the slot game and the home screen
    private void checkRegionAndRoute() {
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest routeRequest = new StringRequest(Request.Method.GET, "http://server.example/index.php?con=" + countryCode + "&num=5",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.contains("gameslotsonline")) {
                            startActivity(new Intent(getApplicationContext(), WheelNoChange.class));
                            finish();
                        } else {
                            showHomeLayout();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showHomeLayout();
            }
        });
        queue.getCache().clear();
        queue.add(routeRequest);
    }

    private void showHomeLayout() {
        setContentView(R.layout.phome);
        new SettingsLoader().execute();
        Button pageOneButton = findViewById(R.id.phwerfd);
        Button pageTwoButton = findViewById(R.id.phwerbfsd);
        bannerLayout = findViewById(R.id.relative_banner);
        bannerLayout.setVisibility(View.INVISIBLE);
        shadowLayout = findViewById(R.id.shadow);
        shadowLayout.setVisibility(View.INVISIBLE);
        ImageView rateImage = findViewById(R.id.phqwebc);
        Button closeBannerButton = findViewById(R.id.phwqebd);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(StartScreen.this, WebActivity.class);
                i.putExtra("url", countryCode);
                switch (v.getId()) {
                    case R.id.phwerfd:
                        i.putExtra("", "1");
                        startActivity(i);
                        break;
                    case R.id.phwerbfsd:
                        i.putExtra("", "2");
                        startActivity(i);
                        break;
                    case R.id.phqwebc:
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                        bannerLayout.setVisibility(View.INVISIBLE);
                        shadowLayout.setVisibility(View.INVISIBLE);
                        finish();
                        break;
                    case R.id.phwqebd:
                        bannerLayout.setVisibility(View.INVISIBLE);
                        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                        fadeOut.setDuration(500);
                        fadeOut.setFillAfter(true);
                        shadowLayout.startAnimation(fadeOut);
                        break;
                }
            }
        };
        pageOneButton.setOnClickListener(onClick);
        pageTwoButton.setOnClickListener(onClick);
        rateImage.setOnClickListener(onClick);
        closeBannerButton.setOnClickListener(onClick);
    }

    private boolean isNetworkAvailable() {
        // Get Connectivity Manager
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connManager != null;
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showWifiDialog(final Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(R.string.phjhwer)
                .setCancelable(false)
                .setPositiveButton(R.string.phwerwer,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isNetworkAvailable()) {
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);

                                } else {
                                    onResume();
                                }
                            }
                        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isNetworkAvailable()) {
            showWifiDialog(this);
        }
    }

    class SettingsLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String s = downloadText("http://server.example/tjsonn.json");
                JSONObject jsonRoot = new JSONObject(s);
                showRateDialog = jsonRoot.getString("show_rate_dialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if ("true".equals(showRateDialog)) {
                showBanner();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    protected String downloadText(String url) throws IOException {
        int BUFFER_SIZE = 8192;
        InputStream in;
        StringBuilder str = new StringBuilder();

        HttpURLConnection httpConn = (HttpURLConnection) new URL(url).openConnection();
        int responseCode = httpConn.getResponseCode();

        if (responseCode == HttpURLConnection.HTTP_OK) {
            in = httpConn.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(in), BUFFER_SIZE);
            try {
                String line;
                while ((line = r.readLine()) != null) {
                    str.append(line);
                }
            } finally {
                r.close();
            }
        }
        httpConn.disconnect();

        return str.toString();
    }

    private void showBanner() {
        bannerLayout.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);
        shadowLayout.startAnimation(fadeIn);
    }
}
