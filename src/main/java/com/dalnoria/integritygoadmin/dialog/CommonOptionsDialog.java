/*
 * A multi-choice option sheet that sits at the bottom of the screen and uses a RecyclerView. Each
 * tap on a row toggles that row's position in mIndexList, then redraws every row so the check
 * icons match the list. Confirm passes the list to the callback and dismisses the dialog. Cancel
 * and a tap on the root only dismiss it, without reporting anything.
 */
package com.dalnoria.integritygoadmin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalnoria.integritygoadmin.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonOptionsDialog extends Dialog {
  private Context mContext;
  private List<String> mDataList;
  private OptionSelectCallBack mCallBack;
  private View mRoot;
  private RecyclerView mRvList;
  private CommonAdapter<String> mAdapter;
  /**
   * Holds the selected positions as decimal strings in tap order; for example, tapping row 2 and
   * then row 0 gives ["2","0"]. The list starts empty and is never cleared, so a reopened instance
   * keeps its earlier choices.
   */
  private ArrayList<String> mIndexList = new ArrayList<>();

  public CommonOptionsDialog(Context context, List<String> dataList, OptionSelectCallBack callBack) {
    super(context, R.style.OptionDialogStyle);
    mContext = context;
    mDataList = dataList;
    mCallBack = callBack;
    // The adapter is built before initView runs, because initView attaches it to the list.
    mAdapter = new CommonAdapter<String>(mContext, R.layout.layout_option, mDataList) {
      @Override
      protected void convert(ViewHolder viewHolder, String item, final int position) {
        viewHolder.setText(R.id.tv_content, item);
        viewHolder.getView(R.id.iv_select)
            .setVisibility(mIndexList.contains(String.valueOf(position)) ? View.VISIBLE : View.GONE);
        viewHolder
            .setOnClickListener(R.id.root, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Because the argument is a String, remove(Object) is called, not remove(int), so
                // this removes the value "3" and not the element at index 3.
                if (mIndexList.contains(String.valueOf(position))) {
                  mIndexList.remove(String.valueOf(position));
                } else {
                  mIndexList.add(String.valueOf(position));
                }
                // Rebinding every row refreshes the check icons from mIndexList, because convert
                // reads that list.
                notifyDataSetChanged();
              }
            });
      }
    };
    initView();
  }

  private void initView() {
    final View root =
        LayoutInflater.from(mContext).inflate(R.layout.layout_options_dialog, null);
    mRoot = root.findViewById(R.id.root);
    mRvList = mRoot.findViewById(R.id.rv_list);
    mRvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
        false));
    mRvList.setAdapter(mAdapter);
    // A tap on the root closes the dialog without calling the callback.
    mRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    mRoot.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mCallBack != null) {
          // The callback gets this dialog's own list object, not a copy, so later taps on the same
          // instance change what the caller holds.
          mCallBack.onOptionClick(mIndexList);
        }
        dismiss();
      }
    });
    setContentView(root);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.dimAmount = 0.5f;
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
    window.setAttributes(layoutParams);
  }

  public interface OptionSelectCallBack {
    void onOptionClick(List<String> indexList);
  }
}
