/*
 * Feeds VHTableView a table built from string lists. The titles fix the column count, and each row
 * list supplies its cell texts. Every cell is a freshly made, centred, single-line TextView, and
 * titles are also bold.
 */
package com.dalnoria.integritygoadmin.vhtableview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.uitls.DensityUtils;

import java.util.ArrayList;

/**
 * Table of strings: one title per column, one list of cell texts per row.
 */
public class VHTableAdapter implements VHBaseAdapter {

    private final Context mContext;
    private final ArrayList<String> mTitles;
    private final ArrayList<ArrayList<String>> mRows;

    public VHTableAdapter(Context context, ArrayList<String> titles, ArrayList<ArrayList<String>> rows) {
        mContext = context;
        mTitles = titles;
        mRows = rows;
    }

    /**
     * Pads every side by 8 dp, converted to pixels for the screen density.
     */
    private TextView cell(String text) {
        TextView textView = new TextView(mContext);
        int padding = DensityUtils.dip2px(mContext, 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setText(text);
        return textView;
    }

    @Override
    public View getTitleView(int tColumn, ViewGroup parent) {
        TextView title = cell(mTitles.get(tColumn));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        return title;
    }

    @Override
    public int getContentColumn() {
        // The column count comes only from the titles, so row entries past it are never shown.
        return mTitles.size();
    }

    @Override
    public int getContentRows() {
        return mRows.size();
    }

    @Override
    public View getTableCellView(int tRow, int tCol, View owner, ViewGroup tParent) {
        ArrayList<String> row = mRows.get(tRow);
        // A row shorter than the titles gets empty cells instead of an index error.
        return cell(tCol < row.size() ? row.get(tCol) : "");
    }

    @Override
    public Object getItem(int tRow) {
        return mRows.get(tRow);
    }

    /**
     * Row taps are accepted and ignored.
     */
    @Override
    public void OnClickContentRowItem(int tRow, View tView) {
    }
}
