/*
 * Turns a keyboard submit into one callback. The editor-action listener set in the constructor
 * checks for the search action or an Enter key-down, then hands this view to the registered
 * listener. Only the XML-inflation constructor exists.
 */
package com.dalnoria.integritygoadmin.lyout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText that reports the keyboard's search action (or Enter) to its OnSearchClickListener.
 */
public class SearchEditText extends EditText {

    /**
     * Null until setOnSearchClickListener is called; a search before that is consumed without a
     * callback.
     */
    private OnSearchClickListener mOnSearchClickListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for plain IME actions, so it is checked first. Enter counts only
                // on ACTION_DOWN, so the matching key-up returns false.
                boolean search = actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN);
                if (search && mOnSearchClickListener != null) {
                    mOnSearchClickListener.onSearchClick(SearchEditText.this);
                }
                // Returns true for a search even with no listener, so the keyboard's own handling
                // is skipped. Other actions return false and get the default handling.
                return search;
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        mOnSearchClickListener = listener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View v);
    }
}
