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
 * vertically, and sideways for all columns but the first, which stays in place unless
 * setFirstColumnIsMove(true).
 */
public class VHTableView extends ScrollView {

    private final LinearLayout mContent;
    private boolean mFirstColumnIsMove = false;

    public VHTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        addView(mContent);
    }

    /**
     * Takes effect at the next setAdapter.
     */
    public void setFirstColumnIsMove(boolean firstColumnIsMove) {
        mFirstColumnIsMove = firstColumnIsMove;
    }

    public void setAdapter(final VHBaseAdapter adapter) {
        mContent.removeAllViews();
        Context context = getContext();
        TableLayout fixedTable = new TableLayout(context);
        TableLayout movingTable = new TableLayout(context);
        int firstMoving = mFirstColumnIsMove ? 0 : 1;
        if (!mFirstColumnIsMove) {
            mContent.addView(fixedTable);
        }
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.addView(movingTable);
        mContent.addView(scrollView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // Row -1 is the title row.
        for (int row = -1; row < adapter.getContentRows(); row++) {
            TableRow fixedRow = new TableRow(context);
            TableRow movingRow = new TableRow(context);
            for (int col = 0; col < adapter.getContentColumn(); col++) {
                TableRow parent = col < firstMoving ? fixedRow : movingRow;
                parent.addView(row < 0 ? adapter.getTitleView(col, parent) : adapter.getTableCellView(row, col, null, parent));
            }
            if (row >= 0) {
                final int contentRow = row;
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.OnClickContentRowItem(contentRow, v);
                    }
                };
                fixedRow.setOnClickListener(click);
                movingRow.setOnClickListener(click);
            }
            fixedTable.addView(fixedRow);
            movingTable.addView(movingRow);
        }
    }
}
