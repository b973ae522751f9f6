// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A list at the bottom of the screen, one row per text (the bound item layout, a TextView).
 * Tapping row i calls onSelect(i, data[i]) and closes the list.
 */
public class BottomListPopupView extends BottomPopupView {
    private final String[] data;
    private final OnSelectListener selectListener;
    private int itemLayoutId;

    public BottomListPopupView(Context context, String[] data, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.selectListener = selectListener;
    }

    public BottomListPopupView bindItemLayout(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < data.length; i++) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(itemLayoutId, list, false);
            row.setText(data[i]);
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.onSelect(position, data[position]);
                    dismiss();
                }
            });
            list.addView(row);
        }
        addView(list);
    }
}
