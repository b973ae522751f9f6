// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * What the builder asked of a popup.
 */
public class PopupInfo {
    public PopupPosition popupPosition;
    public View atView;
    public boolean hasStatusBarShadow;
}
