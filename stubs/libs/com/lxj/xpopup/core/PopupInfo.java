// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.core;

import android.view.View;

/**
 * What the builder asked of a popup.
 */
public class PopupInfo {
    public View atView;
}
