/*
 * A single-choice option sheet that sits at the bottom of the screen. The constructor stores the
 * option strings, the marked index and the callback, and then calls initView. initView inflates
 * one row per string and shows the check icon on the row at the marked index. Tapping a row sends
 * that row's index to the callback and then dismisses the dialog. Tapping the root view or the
 * cancel text only dismisses it.
 */
package com.dalnoria.integritygoadmin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;

import java.util.List;

public class CommonOptionDialog extends Dialog {

  private Context mContext;
  private List<String> mDataList;
  /**
   * The row at this index shows the check icon; a value outside 0..size-1 marks no row.
   */
  private int mIndex;
  private LayoutInflater mInflater;
  private LinearLayout.LayoutParams mParams;
  private View mRoot;
  private LinearLayout mLl;
  private TextView mTvCancel;
  private OptionSelectCallBack mCallBack;

  public CommonOptionDialog(Context context, List<String> dataList, int selectedIndex,
      OptionSelectCallBack callBack) {
    super(context, R.style.OptionDialogStyle);
    mContext = context;
    mDataList = dataList;
    mIndex = selectedIndex;
    mCallBack = callBack;
    mInflater = LayoutInflater.from(mContext);
    // One shared params object is used for every row, so each row fills the width and takes its
    // own height.
    mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // initView reads the list, index and callback, so it has to run after those fields are
    // assigned.
    initView();
  }

  private void initView() {
    final View root =
        LayoutInflater.from(mContext).inflate(R.layout.layout_option_dialog, null);
    mRoot = root.findViewById(R.id.root);
    mLl = root.findViewById(R.id.ll);
    mTvCancel = root.findViewById(R.id.tv_cancel);
    // The root view and the cancel text share one listener, which dismisses without calling the
    // callback.
    mRoot.setOnClickListener(mTvCancelClickListener);
    mTvCancel.setOnClickListener(mTvCancelClickListener);
    for (int i = 0; i < mDataList.size(); i++) {
      String optionItem = mDataList.get(i);
      // Each row's listener captures its own final copy of i, so a tap reports that row's position
      // rather than the loop's final value.
      final int index = i;
      View optionRoot = mInflater.inflate(R.layout.layout_option, null);
      TextView tvContent = optionRoot.findViewById(R.id.tv_content);
      ImageView ivSelect = optionRoot.findViewById(R.id.iv_select);
      // The option strings are parsed as HTML, so markup in them is rendered, and a literal "<" or
      // "&" in plain text can change what is shown.
      tvContent.setText(Html.fromHtml(optionItem));
      ivSelect.setVisibility(i == mIndex ? View.VISIBLE : View.GONE);
      // Inserting at index i keeps the rows in the same order as the list.
      mLl.addView(optionRoot, i, mParams);
      optionRoot.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // When no callback is set, a row tap neither reports nor dismisses; only cancel, the
          // root, back or an outside tap close the dialog.
          if (mCallBack == null) {
            return;
          }
          mCallBack.onOptionClick(index);
          dismiss();
        }
      });
    }
    setContentView(root);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // Dims the content behind the dialog to half strength.
    layoutParams.dimAmount = 0.5f;
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
    window.setAttributes(layoutParams);
  }

  private View.OnClickListener mTvCancelClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      dismiss();
    }
  };

  public interface OptionSelectCallBack {
    void onOptionClick(int index);
  }
}
