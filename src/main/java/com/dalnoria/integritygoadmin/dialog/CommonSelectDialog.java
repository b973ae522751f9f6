/*
 * A titled single-choice list that sits at the bottom of the screen. The row at the given position
 * shows the check icon. A tap on a row reports its index and dismisses the dialog. After setup,
 * the list scrolls so that the marked row comes into view with up to three rows below it.
 * setGravityCenter only changes rows bound after it is called, so it should be called before the
 * dialog is shown.
 */
package com.dalnoria.integritygoadmin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommonSelectDialog extends Dialog {

  private Context mContext;
  private String mTitle;
  private List<String> mDataList;
  private int mPosition;
  private TextView mTvTitle;
  private RecyclerView mRvList;
  private CommonAdapter<String> mCommonAdapter;
  private OptionSelectCallBack mCallBack;
  /**
   * convert reads this flag whenever it binds a row, so changing it only affects rows bound later.
   */
  private boolean mIsGravityCenter = false;

  public CommonSelectDialog(Context context, String title, List<String> dataList, int position,
      OptionSelectCallBack callBack) {
    super(context, R.style.CommonDialogStyle);
    mContext = context;
    mTitle = title;
    mDataList = dataList;
    mPosition = position;
    mCallBack = callBack;
    initView();
  }

  public void setGravityCenter(boolean isCenter) {
    mIsGravityCenter = isCenter;
  }

  private void initView() {
    View root = LayoutInflater.from(mContext).inflate(R.layout.layout_common_select_dialog, null);
    root.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    mTvTitle = root.findViewById(R.id.tv_title);
    mRvList = root.findViewById(R.id.rv_list);
    mTvTitle.setText(mTitle);
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    mRvList.setLayoutManager(linearLayoutManager);
    mRvList.setItemAnimator(new DefaultItemAnimator());
    mCommonAdapter = new CommonAdapter<String>(getContext(), R.layout.item_common_select, mDataList) {
      @Override
      protected void convert(ViewHolder holder, String item, final int position) {
        holder.setText(R.id.tv_content, item);
        // Gravity is set only when the flag is true; false leaves whatever gravity the layout
        // gives.
        if (mIsGravityCenter) {
          ((TextView) holder.getView(R.id.tv_content)).setGravity(Gravity.CENTER);
        }
        holder.getView(R.id.iv_select).setVisibility(mPosition == position ? View.VISIBLE : View.GONE);
        // Every row except the last shows its divider line.
        holder.getView(R.id.line).setVisibility(position != mDataList.size() - 1 ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The dialog dismisses even when no callback is set.
            if (mCallBack != null) {
              mCallBack.onItemClick(position);
            }
            dismiss();
          }
        });
      }
    };
    mRvList.setAdapter(mCommonAdapter);
    // The scroll is posted, so it runs after the current setup work instead of inside the
    // constructor.
    mRvList.post(new Runnable() {
      @Override
      public void run() {
        // With 10 items and position 2, 7 > 2, so it scrolls to row 5. With position 8, 7 > 8 is
        // false, so it scrolls to the last row, 9.
        if (mDataList.size() - 3 > mPosition) {
          mRvList.scrollToPosition(mPosition + 3);
        } else {
          mRvList.scrollToPosition(mDataList.size() - 1);
        }
      }
    });
    setContentView(root);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
    window.setAttributes(layoutParams);
  }

  public interface OptionSelectCallBack {
    void onItemClick(int index);
  }
}
