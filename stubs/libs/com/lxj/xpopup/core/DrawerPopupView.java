// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A drawer the full height of the screen, at its left, or at its right for PopupPosition.Right.
 */
public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onPlace(WindowManager.LayoutParams lp) {
        lp.gravity = (popupInfo.popupPosition == PopupPosition.Right ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
