/*
 * Shows a splash layout while requesting app settings, then after three seconds opens MainActivity
 * and closes itself. The response, handled in getServerValues, is saved to shared preferences,
 * where MainActivity later reads the full-screen ad id. The timer does not wait for the response.
 */
package com.zalrolin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.zalrolin.app.R;
import com.zalrolin.app.httppost.OnWebServiceProcess;
import com.zalrolin.app.httppost.WebServiceAsynNew;
import com.zalrolin.app.utils.PreferenceConnector;

import java.io.IOException;

import org.json.JSONObject;

public class Splash extends Activity implements OnWebServiceProcess {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before any content is set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        // The activity passes itself as the OnWebServiceProcess callback, so the settings response
        // is handled by getServerValues below.
        new WebServiceAsynNew(this, "http://app-config.example/core/apps/fm_json.php?fm=zalrolin&category=radio-details&cat_id=213&type=json", 100, this, "", false).execute();
        // Continue to the main screen after three seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Splash.this.startActivity(new Intent(Splash.this, MainActivity.class));
                // Finishing removes the splash, so Back from MainActivity does not return to it.
                Splash.this.finish();
            }
        }, 3000L);
    }

    @Override
    public void getServerValues(String mResults, int mReference, boolean mStatus) throws IOException {
        try {
            JSONObject mObject = new JSONObject(mResults);
            // All five getString calls run before any write. If one key is missing, a
            // JSONException is thrown and none of the settings are stored.
            String admob_banner_id = mObject.getString("admob_banner_id");
            String admob_full_screen_id = mObject.getString("admob_full_screen_id");
            String facebook_url = mObject.getString("facebook_url");
            String google_analytics = mObject.getString("google_analytics");
            String user_agent = mObject.getString("user_agent");
            PreferenceConnector.writeString(this, "user_agent", user_agent);
            PreferenceConnector.writeString(this, "BANNER_AD_ID", admob_banner_id);
            PreferenceConnector.writeString(this, "FULL_SCREEN_AD_ID", admob_full_screen_id);
            PreferenceConnector.writeString(this, "FACEBOOK_URL", facebook_url);
            PreferenceConnector.writeString(this, "Analytic", google_analytics);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setServerError(int mID, String mError) {
    }
}
