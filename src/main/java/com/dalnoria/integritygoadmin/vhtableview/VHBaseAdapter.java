package com.dalnoria.integritygoadmin.vhtableview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 表格适配器
 */
public interface VHBaseAdapter {
    /**
     * 获取标题View
     *
     * @param tColumn 列
     * @return 标题View
     */
    View getTitleView(int tColumn, ViewGroup parent);

    /**
     * 获取标题列数量
     *
     * @return 标题列数量
     */
    int getContentColumn();

    /**
     * 获取内容行数
     *
     * @return 内容行数
     */
    int getContentRows();

    /**
     * 获取指定行和列的View
     *
     * @param tRow     行
     * @param tCol     列
     */
    View getTableCellView(int tRow, int tCol, View owner, final ViewGroup tParent);

    /**
     * 获取指定行的对象
     *
     * @param tRow 行
     * @return Object Object
     */
    public Object getItem(int tRow);

    /**
     * 指定行的点击事件
     *
     * @param tRow   行
     */
    public void OnClickContentRowItem(int tRow, View tView);
}
