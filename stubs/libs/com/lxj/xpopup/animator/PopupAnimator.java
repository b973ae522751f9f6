// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.animator;

/**
 * How a popup animates in and out; popups here show without animation.
 */
public abstract class PopupAnimator {
}
