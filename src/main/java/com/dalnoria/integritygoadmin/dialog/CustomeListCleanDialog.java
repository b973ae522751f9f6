/*
 * A bottom popup built on XPopup that lets the user pick one or several strings from a list, with
 * a clean-up button that clears the choice. The constructor stores the listener, the data, the
 * mode and the preselected positions as strings. onCreate loads those positions into selectedData
 * and, in single mode, into position_single, then binds the rows and buttons. Row taps keep
 * selectedData as position strings, and confirm passes that list to the listener even when it is
 * empty. The listener type is CustomeListDialog.ClickListener, not the ClickListener interface
 * declared in this class.
 */
package com.dalnoria.integritygoadmin.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomeListCleanDialog extends BottomPopupView {
    private Context mContext;
    /**
     * Holds the single-mode choice; -1 means no row is chosen.
     */
    int position_single = -1;
    private CustomeListDialog.ClickListener clickListener;
    private String title;
    /**
     * The strings shown as rows; a row's position in this list is what gets recorded as selected.
     */
    private ArrayList<String> data;
    private boolean isMulty = false;

    /**
     * Holds position strings such as "4", not the row texts themselves.
     */
    private ArrayList<String> selectedData; // 已经选中的数据
    /**
     * Holds the preselected positions parsed to integers; it is read only for the single-mode
     * starting choice.
     */
    private ArrayList<Integer> selectedPositon; //已经选中项的下标

    //已经选中项的下标
    ArrayList<String> selected_position_String;


    /**
     * @param selected_position_String 已经选中的下标列表
     */
    public CustomeListCleanDialog(@NonNull Context context,
                                  CustomeListDialog.ClickListener clickListener,
                                  String title, ArrayList<String> data, boolean ismutly, ArrayList<String> selected_position_String) {
        super(context);
        this.mContext = context;
        this.clickListener = clickListener;
        this.title = title;
        this.data = data;
        this.isMulty = ismutly;
        this.selected_position_String = selected_position_String;
        selectedData = new ArrayList<>();
        selectedPositon = new ArrayList<>();

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The layout is shared with CustomeListDialog; here the clean-up button is made visible.
        findViewById(R.id.tv_clean_up).setVisibility(View.VISIBLE);

        if (selected_position_String != null && selected_position_String.size() > 0) {
            for (int i = 0; i < selected_position_String.size(); i++) {
                // Each preselected entry must be a decimal integer, or parseInt throws
                // NumberFormatException.
                selectedPositon.add(Integer.parseInt(selected_position_String.get(i)));
            }

            selectedData.addAll(selected_position_String);

            if (!isMulty) {
                // In single mode only the first preselected position is highlighted.
                position_single = selectedPositon.get(0);
            }
        }

        RecyclerView view = findViewById(R.id.recyclerview);
        view.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        view.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_custome_list_dialog, data) {

            @Override
            protected void convert(ViewHolder viewHolder, String item, final int position) {
                // The row's text view carries the highlight through its selected state.
                TextView tv_content = viewHolder.getView(R.id.tv_content);
                tv_content.setText(item);
                // In multi mode a row shows whether selectedData, which clicks and the clear button
                // change, holds its position, so a recycled view takes on this row's state.
                if (isMulty) {
                    tv_content.setSelected(selectedData.contains(position + ""));
                } else {

                    if (position == position_single) {
                        tv_content.setSelected(true);
                    } else {
                        tv_content.setSelected(false);
                    }
                }

                viewHolder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Multi mode changes this row's view and the list directly, so no full
                        // redraw is needed.
                        if (isMulty) { //多选
                            if (!tv_content.isSelected()) {
                                tv_content.setSelected(true);
                                selectedData.add(position + "");
                            } else {
                                tv_content.setSelected(false);
                                // The iterator removes every copy of this position string, so a
                                // duplicate left over from the preselection does not survive the
                                // toggle.
                                Iterator<String> it = selectedData.iterator();
                                while (it.hasNext()) {
                                    String selected = it.next();
                                    if (selected.equals(position + "")) {
                                        it.remove();
                                    }
                                }
                            }
                        } else { //单选
                            // Tapping the chosen row again clears the choice; tapping another row
                            // replaces it.
                            if (tv_content.isSelected()) {
                                tv_content.setSelected(false);
                                selectedData.clear();
                                position_single = -1;
                            } else {
                                selectedData.clear();
                                position_single = position;
                                selectedData.add(position + "");
                            }
                            // A full redraw removes the highlight from the row that was chosen
                            // before.
                            commonAdapter.notifyDataSetChanged();
                        }


                    }
                });

            }
        };
        view.setAdapter(commonAdapter);

        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    if (selectedData.size() > 0) {
                        // Both branches behave the same: an empty list is passed too, so
                        // confirming after clean-up reports that nothing is selected. With no
                        // listener set, confirm does nothing.
                        clickListener.confirn(selectedData);
                        dismiss();
                    } else {
                        clickListener.confirn(selectedData);
                        dismiss();
                    }

                }
            }
        });

        //清空数据
        findViewById(R.id.tv_clean_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the data and the single choice, so every row loses its highlight on the
                // redraw.
                selectedData.clear();
                position_single = -1;
                commonAdapter.notifyDataSetChanged();
            }
        });


    }


    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at two thirds of the window height; for example, 1920 gives 1280.
        return XPopupUtils.getWindowHeight(mContext) * 2 / 3;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custome_list_dialog;
    }


    public interface ClickListener {
        void confirn(ArrayList<String> list);


    }

    /**
     * Assigned in onCreate; the row listeners and the clean-up button use it to redraw.
     */
    CommonAdapter<String> commonAdapter;
}
