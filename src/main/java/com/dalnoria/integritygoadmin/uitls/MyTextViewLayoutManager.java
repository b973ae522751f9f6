/*
 * Builds a GridLayoutManager of 100 spans in which each item takes a share of the row in
 * proportion to its text's measured width plus a fixed 30dp, so short labels sit several to a row
 * and long ones fill a row. getManaget stores the measuring TextView first, then computes the span
 * list that the span-size lookup later reads by adapter position, so the strings passed in must
 * match the adapter's items one to one.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyTextViewLayoutManager {

    private  float stroke;
    private List<Integer>  spanSizes;
    private Context context;
    private TextView textView;

    public MyTextViewLayoutManager(Context context) {
        this.context=context;
        // Extra width, in pixels, added to every measured text.
        stroke= DisplayUtil.dp2px(context,30);

    }
    public GridLayoutManager getManaget(TextView textView, float width, List<String> strArr){
        // Must be set before setSpan runs, because getTextW measures through this view.
        this.textView=textView;
        spanSizes = setSpan(strArr, width);
        // With 100 spans, each span size is a percentage of the row width.
        GridLayoutManager  manager = new GridLayoutManager(context, 100);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
               // A position past the end of strArr throws IndexOutOfBoundsException.
               return spanSizes.get(position) ;
            }
        });
        return manager;
    }
    private List<Integer> setSpan(List<String> strArr, float width) {
        List<Integer> integerList = new ArrayList<>();
        for (int i = 0; i < strArr.size(); i++) {
            if ((getTextW(strArr.get(i))+stroke) >= width) {
                integerList.add(100);
            } else {
                // Width 1000, text 170 and stroke 90 give (int)(260 * 100 / 1000) = 26 spans; the
                // cast drops any fraction, so 26.9 would also give 26.
                integerList.add((int)((getTextW(strArr.get(i))+stroke) *100/width ));
            }
        }
        return integerList;
    }

    private List<Integer> spanSize(List<String> strArr, float width) {
        List<Integer> integerList = new ArrayList<>();
        float solitary ;
        int n=0;
        float sumWidth=width;
        for (int i = 0; i < strArr.size(); i++) {
            if (width <=  getTextW(strArr.get(i))+stroke) {
                integerList.add(1);
            } else {
                solitary = sumWidth - (getTextW(strArr.get(i))+stroke);
                if (solitary > 0) {
                    if (strArr.size() == i + 1) {
                        for(int j=0;j<n;j++){
                            integerList.add(n);
                        }

                    } else {
                        sumWidth=solitary;
                        n++;
                    }
                } else {
                    for(int j=0;j<n;j++){
                        integerList.add(n);
                    }
                    if (strArr.size() == i + 1) {
                        integerList.add(1);
                    } else {
                        n=1;
                        sumWidth = width - (getTextW(strArr.get(i))+stroke);
                    }
                }
            }
        }
        return integerList;
    }
    /**
     * Measures with the TextView's own Paint, so that view's text size and typeface decide the
     * widths.
     */
    private float getTextW(String msg) {
        Paint paint = textView.getPaint();
        return paint.measureText(msg);
    }
}
