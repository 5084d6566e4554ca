/*
 * Binds a list of VideoModel to RecyclerView rows, each row a single TextView from video_item
 * showing the music name.
 */
package com.zalrolin.app.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrolin.app.Model.VideoModel;
import com.zalrolin.app.R;

import java.util.ArrayList;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so the item count follows the caller's list; VideoList passes the same
     * list it later indexes when a row is tapped.
     */
    private ArrayList<VideoModel> mVideoList;

    public ListAdapter(Context context, ArrayList<VideoModel> videoList) {
        this.mContext = context;
        this.mVideoList = videoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root is cast to TextView, so video_item's root view must be a TextView.
        return new ViewHolder((TextView) LayoutInflater.from(this.mContext).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTitle.setText(this.mVideoList.get(position).getMusic_name());
    }

    @Override
    public int getItemCount() {
        return this.mVideoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        public ViewHolder(TextView title) {
            super(title);
            this.mTitle = title;
        }
    }
}
