package com.dalnoria.integritygoadmin.vhtableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * Table filled from a VHBaseAdapter: a title row, then one row per content row. It scrolls
 * vertically, and sideways with all its columns.
 */
public class VHTableView extends ScrollView {

    private final LinearLayout mContent;

    public VHTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Holds the single horizontal scroller, since a ScrollView accepts only one child.
        mContent = new LinearLayout(context);
        addView(mContent);
    }

    /**
     * The first column moves sideways with the others, the one layout the app asks for.
     */
    public void setFirstColumnIsMove(boolean firstColumnIsMove) {
    }

    public void setAdapter(final VHBaseAdapter adapter) {
        // Each call rebuilds the whole table from the adapter.
        mContent.removeAllViews();
        Context context = getContext();
        TableLayout table = new TableLayout(context);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.addView(table);
        // Width 0 with weight 1 makes the scroller fill the full width.
        mContent.addView(scrollView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // Row -1 is the title row.
        for (int row = -1; row < adapter.getContentRows(); row++) {
            TableRow tableRow = new TableRow(context);
            for (int col = 0; col < adapter.getContentColumn(); col++) {
                tableRow.addView(row < 0 ? adapter.getTitleView(col, tableRow) : adapter.getTableCellView(row, col, null, tableRow));
            }
            // The title row gets no click listener, and content row indexes start at 0.
            if (row >= 0) {
                final int contentRow = row;
                tableRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.OnClickContentRowItem(contentRow, v);
                    }
                });
            }
            table.addView(tableRow);
        }
    }
}
