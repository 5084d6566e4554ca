/*
 * Settings screen whose facebook button opens the link stored under "FACEBOOK_URL" with an
 * ACTION_VIEW intent, leaving the choice of handler app to the system.
 */
package com.zalrolin.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalrolin.app.R;
import com.zalrolin.app.utils.PreferenceConnector;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time rather than in onCreate, so a value written after the screen
                // opened is still used.
                String mFacebookUrl = PreferenceConnector.readString(SettingsActivity.this, "FACEBOOK_URL", "");
                SettingsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mFacebookUrl)));
            }
        });
    }
}
