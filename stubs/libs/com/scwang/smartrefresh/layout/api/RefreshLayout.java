// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout).
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {
}
