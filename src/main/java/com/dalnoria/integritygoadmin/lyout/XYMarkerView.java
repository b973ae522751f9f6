/*
 * Chart highlight marker showing the X label, a unit label and the Y value. The constructor picks
 * the label and number pattern by whether dex is 1, a two-decimal pattern for 1 and an integer
 * pattern otherwise. refreshContent rebuilds the text for each highlighted entry and appends a
 * percent sign whenever dex is not 0, and getOffset places the marker centred above the point.
 */
package com.dalnoria.integritygoadmin.lyout;

import android.content.Context;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;
    private final DecimalFormat format;
    private int dex;
    private String unit;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter,int dex) {
        super(context, R.layout.custom_marker_view);

        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
        this.dex = dex;
        if (dex == 1){
            unit = "出席率：";
            format = new DecimalFormat("###,###,##0.00");
        }else {
            unit = "報名人數：";
            format = new DecimalFormat("###,###,###個");
        }

    }
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String s = "";
        // Zero is shown as a plain "0" rather than in the pattern.
        if(e.getY() == 0){
            s = "0";
        }else{
            s = format.format(e.getY());
        }
        // With dex 1, Y 87.5 and X label "3", the text is "3月, " plus the unit label plus
        // "87.50%". The percent sign is added after String.format, so it is never read as a format
        // specifier.
        if (dex == 0){
            tvContent.setText(String.format("%s月, "+unit+"%s",
                    xAxisValueFormatter.getAxisLabel(e.getX(), null),s));
        }else {
            tvContent.setText(String.format("%s月, "+unit+"%s",
                    xAxisValueFormatter.getAxisLabel(e.getX(), null),s) + "%");
        }
        super.refreshContent(e, highlight);
    }
    @Override
    public MPPointF getOffset() {
        // Moves left by half the width and up by the height plus 10 pixels, so the marker sits
        // centred just above the touched point.
        return new MPPointF(-(getWidth() / 2), -(getHeight() + 10));
    }
}
