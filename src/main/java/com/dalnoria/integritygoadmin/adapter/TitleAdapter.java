/*
 * Lists DayTableBean items as day tiles: onBind writes each item's time and week text into the row
 * and marks the row layout selected when the item's check flag is set.
 */
package com.dalnoria.integritygoadmin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.bean.DayTableBean;
import com.dalnoria.integritygoadmin.radapter.BaseRAdapter;
import com.dalnoria.integritygoadmin.radapter.BaseRHolder;

import java.util.List;

public class TitleAdapter extends BaseRAdapter<DayTableBean> {

    public TitleAdapter(Context context, List<DayTableBean> data) {
        super(context, R.layout.item_title_day);
        addData(data);
    }

    @Override
    protected void onBind(BaseRHolder holder, DayTableBean item, int position) {

        ((TextView) holder.getView(R.id.day_text)).setText(item.getTime());
        ((TextView) holder.getView(R.id.week_text)).setText(item.getWeek());
        // setSelected lets state-list drawables in the row show which day is checked.
        holder.getView(R.id._layout).setSelected(item.getCheck());
    }
}
