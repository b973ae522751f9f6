// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.interfaces;

/** Never called here: the app passes none. */
public interface OnCancelListener {
}
