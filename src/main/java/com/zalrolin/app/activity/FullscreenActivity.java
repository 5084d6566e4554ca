/*
 * Plays one video full screen and lets the user toggle it in the favorites table. The VideoModel
 * arrives as the "Song_Model" extra, and its song URL is streamed with a User-Agent header read
 * from preferences. The button both flips the stored state and relabels itself through
 * showFavorite, which re-reads the table.
 */
package com.zalrolin.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zalrolin.app.Model.VideoModel;
import com.zalrolin.app.R;
import com.zalrolin.app.database.DBManager;
import com.zalrolin.app.utils.PreferenceConnector;

import java.util.HashMap;

public class FullscreenActivity extends AppCompatActivity {
    private DBManager mDBManager;
    private Button mFavoriteButton;
    private VideoModel mVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);
        // The extra must be present, because every later step reads mVideo; VideoList, and so
        // FavoriteList, sends it under this same key.
        this.mVideo = (VideoModel) getIntent().getSerializableExtra("Song_Model");
        VideoView mVideoView = (VideoView) findViewById(R.id.video_view);
        mVideoView.setMediaController(new MediaController(this));
        HashMap<String, String> mHeaders = new HashMap<>();
        // The launch screen stores "user_agent", as the app test checks, so the header matches
        // what it fetched.
        mHeaders.put("User-Agent", PreferenceConnector.readString(this, "user_agent", ""));
        mVideoView.setVideoURI(Uri.parse(this.mVideo.getSong_url()), mHeaders);
        mVideoView.start();
        this.mDBManager = DBManager.getInstance(this);
        this.mFavoriteButton = (Button) findViewById(R.id.favorite_btn);
        this.mFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is keyed on music id: an existing favorite is deleted, every row with
                // that id, and otherwise one row is added. The label is then refreshed from the
                // table, not from the branch taken.
                if (FullscreenActivity.this.mDBManager.isFavoriteExist(FullscreenActivity.this.mVideo.getMusic_id())) {
                    FullscreenActivity.this.mDBManager.deleteFavoriteById(FullscreenActivity.this.mVideo.getMusic_id());
                } else {
                    FullscreenActivity.this.mDBManager.addOneFavorite(FullscreenActivity.this.mVideo.getCat_id(), FullscreenActivity.this.mVideo.getMusic_id(), FullscreenActivity.this.mVideo.getMusic_name(), FullscreenActivity.this.mVideo.getSong_url());
                }
                showFavorite();
            }
        });
        // Sets the first label before any tap, for example "Add to favorites" for a video not yet
        // stored.
        showFavorite();
    }

    // Labels the control with what a tap does.
    private void showFavorite() {
        boolean isFavorite = this.mDBManager.isFavoriteExist(this.mVideo.getMusic_id());
        this.mFavoriteButton.setText(isFavorite ? R.string.remove_favorite : R.string.add_favorite);
    }
}
