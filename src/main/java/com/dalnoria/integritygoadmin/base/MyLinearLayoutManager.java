package com.dalnoria.integritygoadmin.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists nested in a list row (the horizontal photo strip).
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Vertical and not reversed, as with LinearLayoutManager(Context).
     */
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * orientation takes LinearLayoutManager.HORIZONTAL or VERTICAL.
     */
    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
