// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * A drawer the full height of the screen, at its right.
 */
public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onPlace(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
