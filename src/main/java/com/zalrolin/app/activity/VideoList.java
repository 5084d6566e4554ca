/*
 * Lists videos in a vertical RecyclerView and opens FullscreenActivity for a tapped row. The list
 * comes from the CategoryModel extra when one is sent, or from a subclass calling showVideos.
 * showVideos keeps the list so the tap handler can look up the row's VideoModel by position and
 * pass it on under "Song_Model".
 */
package com.zalrolin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrolin.app.Model.CategoryModel;
import com.zalrolin.app.Model.VideoModel;
import com.zalrolin.app.R;

import java.util.ArrayList;

import org.lucasr.twowayview.ItemClickSupport;

public class VideoList extends AppCompatActivity {
    private RecyclerView mListView;
    /**
     * Set only by showVideos; the tap handler indexes into it, so it must be the same list the
     * adapter shows.
     */
    private ArrayList<VideoModel> mVideoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list);
        this.mListView = (RecyclerView) findViewById(R.id.list);
        this.mListView.setLayoutManager(new LinearLayoutManager(this));
        ItemClickSupport.addTo(this.mListView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View child, int position, long id) {
                Intent mIntent = new Intent(VideoList.this, FullscreenActivity.class);
                mIntent.putExtra("Song_Model", VideoList.this.mVideoList.get(position));
                VideoList.this.startActivity(mIntent);
            }
        });
        // FavoriteList comes without a category and shows its own list.
        CategoryModel categoryModel = (CategoryModel) getIntent().getSerializableExtra("Song_Model");
        if (categoryModel != null) {
            setTitle(categoryModel.category_name);
            showVideos(categoryModel.mVideoList);
        }
    }

    /**
     * Replaces the whole adapter rather than updating the old one, so each call redraws from the
     * given list; FavoriteList calls it on every resume. mListView must already exist, which
     * onCreate ensures before onResume runs.
     */
    protected void showVideos(ArrayList<VideoModel> videoList) {
        this.mVideoList = videoList;
        this.mListView.setAdapter(new ListAdapter(this, videoList));
    }
}
