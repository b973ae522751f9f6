/*
 * Gives an EditText a tap-to-clear icon: while the field has focus a clear drawable sits at its
 * end, and a touch inside that icon's area empties the text. getContent separately turns null or
 * empty strings into "N/A" for display.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalnoria.integritygoadmin.R;

public class InputUtils {
  /**
   * 输入框添加一键清除功能
   *
   * @param context 上下文
   * @param et      输入框控件
   */
  public static void addClearFunction(final Context context, final EditText et) {

    // A null field is ignored and no listeners are set.
    if (et == null) {
      return;
    }

    //焦点的改变监听
    et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      @SuppressLint("NewApi")
      public void onFocusChange(View v, boolean hasFocus) {
        //有焦点添加清除图标，没有焦点去除清除图标
        et.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, hasFocus ? context.getDrawable(R.mipmap.ic_clear) : null, null);
      }
    });

    //设置清除图标和文字的间隔
    et.setCompoundDrawablePadding(DensityUtils.dip2px(context, 10));

    //EditText监听设置
    et.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Index 2 is the right-hand drawable, which is null while the field is unfocused, so
        // touches then pass through without clearing.
        Drawable drawable = et.getCompoundDrawables()[2];
        if (drawable == null) {
          return false;
        }

        // The hit zone is the icon's width just left of the right padding: width 600, padding 20
        // and icon 48 give 532 < x < 580.
        if (event.getX() > et.getWidth() - drawable.getIntrinsicWidth() - et.getPaddingRight()
            && event.getX() < (et.getWidth() - et.getPaddingRight())) {
          et.setText("");
        }
        return false;
      }
    });
  }

  public static String getContent(String content) {
    return TextUtils.isEmpty(content) ? "N/A" : content;
  }
}
