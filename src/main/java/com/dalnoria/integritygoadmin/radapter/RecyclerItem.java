package com.dalnoria.integritygoadmin.radapter;

import android.view.View;

public class RecyclerItem {

    /**
     * Row click of a BaseRAdapter, with the row's adapter position.
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position at click time and is never NO_POSITION.
         */
        void onItemClick(View v, int position);
    }
}
