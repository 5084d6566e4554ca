/*
 * Asks whether to leave the app. The yes button finishes the screen held in MainActivity.sInstance
 * and then this one, while no finishes only this screen, so the user is back on the one below.
 */
package com.zalrolin.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalrolin.app.R;

public class CloseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.sInstance.finish();
                CloseActivity.this.finish();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseActivity.this.finish();
            }
        });
    }
}
