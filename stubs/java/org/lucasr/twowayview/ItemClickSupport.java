// Stand-in for TwoWayView's ItemClickSupport, written from its callers here: reports a tap on an item of a RecyclerView.
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport implements RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = new ItemClickSupport(recyclerView);
        recyclerView.addOnChildAttachStateChangeListener(itemClickSupport);
        return itemClickSupport;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Overwrites the item view's own click listener, whereas the library detects taps with an
        // item touch listener and leaves the views' listeners alone.
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        view.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        if (this.mItemClickListener != null) {
            this.mItemClickListener.onItemClick(this.mRecyclerView, view, this.mRecyclerView.getChildAdapterPosition(view), this.mRecyclerView.getChildItemId(view));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View child, int position, long id);
    }
}
