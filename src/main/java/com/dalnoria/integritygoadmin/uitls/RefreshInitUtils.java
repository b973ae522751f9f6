/*
 * Sets up the pull-down and pull-up indicators of a SmartRefreshLayout. The three-argument
 * overload replaces the Classics header and footer texts with the app's string resources and then
 * adjusts the given views. The five-argument overload only adjusts the views and also turns
 * refresh and load-more on or off, leaving the texts as they are.
 */
package com.dalnoria.integritygoadmin.uitls;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.application.ApplicationCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Description：刷新上拉，下拉字体初始化帮助类
 */
public class RefreshInitUtils {
  public static void initFresh(SmartRefreshLayout refreshLayout, ClassicsHeader refreshHeader,
                               ClassicsFooter refreshFooter) {
    // These are static fields of ClassicsHeader and ClassicsFooter, so the assignments change
    // class-wide values, not only the views passed in.
    ClassicsHeader.REFRESH_HEADER_PULLDOWN = ApplicationCenter.getInstance().getString(R.string.c_header_pulling);
    ClassicsHeader.REFRESH_HEADER_REFRESHING = ApplicationCenter.getInstance().getString(R.string.c_header_refreshing);
    ClassicsHeader.REFRESH_HEADER_LOADING = ApplicationCenter.getInstance().getString(R.string.c_header_loading);
    ClassicsHeader.REFRESH_HEADER_RELEASE = ApplicationCenter.getInstance().getString(R.string.c_header_release);
    ClassicsHeader.REFRESH_HEADER_FINISH = ApplicationCenter.getInstance().getString(R.string.c_header_finish);
    ClassicsHeader.REFRESH_HEADER_FAILED = ApplicationCenter.getInstance().getString(R.string.c_header_failed);
    ClassicsHeader.REFRESH_HEADER_LASTTIME = ApplicationCenter.getInstance().getString(R.string.c_header_update);
    ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR = ApplicationCenter.getInstance().getString(R.string.c_header_secondary);

    ClassicsFooter.REFRESH_FOOTER_PULLUP = ApplicationCenter.getInstance().getString(R.string.c_footer_pulling);
    ClassicsFooter.REFRESH_FOOTER_RELEASE = ApplicationCenter.getInstance().getString(R.string.c_footer_release);
    ClassicsFooter.REFRESH_FOOTER_LOADING = ApplicationCenter.getInstance().getString(R.string.c_footer_loading);
    ClassicsFooter.REFRESH_FOOTER_REFRESHING = ApplicationCenter.getInstance().getString(R.string.c_footer_refreshing);
    ClassicsFooter.REFRESH_FOOTER_FINISH = ApplicationCenter.getInstance().getString(R.string.c_footer_finish);
    ClassicsFooter.REFRESH_FOOTER_FAILED = ApplicationCenter.getInstance().getString(R.string.c_footer_failed);
    //时间的不显示
    refreshHeader.setEnableLastTime(false);
    //刷新收起速度立即收起
    refreshFooter.setFinishDuration(0);
    //刷新后滑动列表不返回顶部
    refreshLayout.setEnableScrollContentWhenRefreshed(true);
  }


  /**
   * Skips the text setup, so this overload never changes the header and footer texts.
   */
  public static void initFresh(SmartRefreshLayout refreshLayout, ClassicsHeader refreshHeader,
                               ClassicsFooter refreshFooter, boolean isRefresh, boolean isLoadMore) {

    //时间的不显示
    refreshHeader.setEnableLastTime(false);
    //刷新收起速度立即收起
    refreshFooter.setFinishDuration(0);
    //刷新后滑动列表不返回顶部
    refreshLayout.setEnableScrollContentWhenRefreshed(true);
    //刷新是否启用
    refreshLayout.setEnableRefresh(isRefresh);
    // Passing false here turns off pull-up loading, just as isRefresh false turns off pull-down
    // refresh.
    refreshLayout.setEnableLoadmore(isLoadMore);
  }

}
