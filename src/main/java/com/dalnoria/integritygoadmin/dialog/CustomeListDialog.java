/*
 * A bottom popup built on XPopup that lets the user pick one or several strings from a list.
 * onCreate loads the preselected positions into selectedData and, in single mode, into
 * position_single, then binds the rows. Row taps keep selectedData as position strings. Confirm
 * passes that list to the listener and dismisses the popup only when at least one row is chosen;
 * otherwise it shows a toast and stays open. The one-argument constructor sets none of the fields
 * that onCreate reads.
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
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomeListDialog extends BottomPopupView {
  private Context mContext;
  private ClickListener clickListener;
  private String title;
  private ArrayList<String> data;
  private boolean isMulty = false;

  /**
   * Holds the single-mode choice; -1 means no row is chosen.
   */
  int position_single = -1;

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

  public CustomeListDialog(@NonNull Context context) {
    super(context);
  }

  /**
   * @param selected_position_String 已经选中的下标列表
   */
  public CustomeListDialog(@NonNull Context context,
                           ClickListener clickListener,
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
    view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    view.setItemAnimator(new DefaultItemAnimator());
    commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_custome_list_dialog, data) {
      @Override
      protected void convert(ViewHolder viewHolder, String item, final int position) {
        TextView tv_content = viewHolder.getView(R.id.tv_content);
        tv_content.setText(item);

        // Multi mode shows whether selectedData, which clicks change, holds the row's position, so
        // a recycled view takes on this row's state.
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
          public void onClick(View v) {
            // Multi mode changes this row's view and the list directly, without a full redraw.
            if (isMulty) { //多选
              if (!tv_content.isSelected()) {
                tv_content.setSelected(true);
                selectedData.add(position + "");
              } else {
                tv_content.setSelected(false);
                // The iterator removes every copy of this position string.
                Iterator<String> it = selectedData.iterator();
                while (it.hasNext()) {
                  String selected = it.next();
                  if (selected.equals(position + "")) {
                    it.remove();
                  }
                }
              }
            } else { //单选
              // Tapping the chosen row again clears the choice; tapping another row replaces it.
              if (tv_content.isSelected()) {
                tv_content.setSelected(false);
                selectedData.clear();
                position_single = -1;
              } else {
                selectedData.clear();
                position_single = position;
                selectedData.add(position + "");
              }
              // A full redraw removes the highlight from the row that was chosen before.
              commonAdapter.notifyDataSetChanged();
            }
          }
        });
      }
    };
    view.setAdapter(commonAdapter);

    findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          // An empty selection keeps the popup open and shows a prompt instead of calling the
          // listener. With no listener set, confirm does nothing.
          if (selectedData.size() > 0) {
            clickListener.confirn(selectedData);
            dismiss();
          } else {
            ToastUtils.getInstance(mContext).showToast(mContext.getString(R.string.add_visit_viisti_select_please));
          }

        }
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
   * Assigned in onCreate; the single-mode row taps use it to redraw.
   */
  CommonAdapter<String> commonAdapter;
}
