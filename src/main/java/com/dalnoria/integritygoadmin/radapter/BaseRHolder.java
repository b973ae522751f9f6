/*
 * Caches findViewById results per id in a SparseArray, so binding a reused row looks each view up
 * only once.
 */
package com.dalnoria.integritygoadmin.radapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Row holder that remembers the views it has looked up.
 */
public class BaseRHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = mViews.get(id);
        // An id with no view is looked up again on every call, since a stored null never counts as
        // a hit.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }
}
