// Stand-in for MPAndroidChart (com.github.mikephil.charting).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws the bars of its first data set to scale from the left axis minimum, with x labels under
 * them from the x axis formatter, y labels and grid from the left axis, then description and legend. A tap selects the bar under
 * it (again: clears it), which is drawn in the highlight colour with the marker over its top.
 */
public class BarChart extends Chart {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private BarData mData;
    private BarEntry mHighlighted;
    private int mMaxVisibleCount = 100;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** Content area, value ranges and y label step, set by compute(). */
    private float mLeft, mRight, mTop, mBottom, mXMin, mXMax, mYMin, mYMax, mStep;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** No shadow is drawn behind the bars. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** Values are written inside the top of their bars. */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    /** Bar values are written only while fewer bars than this are shown. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** This chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** No grid background is drawn. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** At most this many x units are shown, from the first bar on. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    /** This chart does not zoom. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** This chart does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setData(BarData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /** Bars are drawn at full height at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private List<BarEntry> entries() {
        if (mData == null) {
            return null;
        }
        List<BarEntry> values = mData.getDataSets()[0].getValues();
        return values.isEmpty() ? null : values;
    }

    private void text(ComponentBase c, int color) {
        mPaint.setTextSize(c.getTextSize() * mDensity);
        mPaint.setTypeface(c.getTypeface());
        mPaint.setColor(color);
    }

    /**
     * Works out the scales and the content area from the data, the axes and the view size.
     * Returns the bars, or null when there are none to draw.
     */
    private List<BarEntry> compute() {
        List<BarEntry> values = entries();
        if (values == null) {
            return null;
        }
        float pad = 10 * mDensity;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = mAxisLeft.getAxisMinimum(), yMax = 0;
        for (BarEntry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMax = Math.max(yMax, e.getY());
        }
        float half = mData.getBarWidth() / 2;
        mXMin = xMin - half;
        // Bars past this range are cut off for good; MPAndroidChart lets a drag scroll to them.
        mXMax = mXMin + Math.min(xMax + half - mXMin, mVisibleXRangeMaximum);
        yMax += (yMax - yMin) * mAxisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        // Left axis labels: a step of 1, 2, 5 or 10 times a power of ten, about labelCount of them.
        float raw = (yMax - yMin) / Math.max(1, mAxisLeft.getLabelCount() - 1);
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float step = raw / magnitude > 5 ? 10 * magnitude : raw / magnitude > 2 ? 5 * magnitude
                : raw / magnitude > 1 ? 2 * magnitude : magnitude;
        // Granularity 1 applies even if never set; MPAndroidChart uses granularity only once
        // setGranularity enables it.
        mStep = Math.max(step, mAxisLeft.getGranularity());
        mYMin = yMin;
        mYMax = (float) Math.ceil(yMax / mStep) * mStep;
        text(mAxisLeft, Color.BLACK);
        float yLabelWidth = 0;
        for (float v = mYMin; v <= mYMax + mStep / 2; v += mStep) {
            yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft)));
        }
        mTop = pad;
        mBottom = getHeight() - pad;
        mBottom -= Math.max(mLegend.getFormSize(), mLegend.getTextSize()) * mDensity + pad;
        text(mXAxis, Color.BLACK);
        mBottom -= mPaint.getFontSpacing() + pad / 2;
        mLeft = pad + yLabelWidth + pad / 2;
        mRight = getWidth() - pad;
        return mRight > mLeft && mBottom > mTop ? values : null;
    }

    private float px(float x) {
        return mLeft + (x - mXMin) * (mRight - mLeft) / (mXMax - mXMin);
    }

    private float py(float y) {
        return mBottom - (y - mYMin) * (mBottom - mTop) / (mYMax - mYMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BarEntry> values = compute();
        if (values == null) {
            return;
        }
        BarDataSet set = mData.getDataSets()[0];
        float pad = 10 * mDensity, half = mData.getBarWidth() / 2;
        float top = mTop, bottom = mBottom, step = mStep;
        ValueFormatter yFormatter = mAxisLeft.getValueFormatter();
        // Left axis: labels and grid lines.
        text(mAxisLeft, Color.BLACK);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v = mYMin; v <= mYMax + step / 2; v += step) {
            float y = py(v);
            canvas.drawText(yFormatter.getAxisLabel(v, mAxisLeft), mLeft - pad / 2, y + mPaint.getTextSize() / 3, mPaint);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
                mPaint.setColor(Color.BLACK);
            }
        }
        // Bars, then their values while few enough are shown.
        float zeroY = py(Math.max(0, mYMin));
        int shown = 0;
        for (BarEntry e : values) {
            if (e.getX() - half >= mXMin - 1e-3f && e.getX() + half <= mXMax + 1e-3f) {
                shown++;
            }
        }
        canvas.save();
        canvas.clipRect(mLeft, 0, mRight, getHeight());
        for (BarEntry e : values) {
            float l = px(e.getX() - half), r = px(e.getX() + half), y = py(e.getY());
            mPaint.setColor(e == mHighlighted ? set.getHighLightColor() : set.getColor());
            canvas.drawRect(l, Math.min(y, zeroY), r, Math.max(y, zeroY), mPaint);
            if (shown < mMaxVisibleCount) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize() * mDensity);
                mPaint.setTypeface(null);
                mPaint.setTextAlign(Paint.Align.CENTER);
                float ty = y + mPaint.getTextSize() + pad / 2;
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), null), (l + r) / 2, ty, mPaint);
            }
        }
        canvas.restore();
        // X axis labels, one per granularity step (fewer if above labelCount), under the bars.
        text(mXAxis, Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float every = Math.max(mXAxis.getGranularity(),
                (float) Math.ceil((mXMax - mXMin) / Math.max(1, mXAxis.getLabelCount())));
        float ly = bottom + mPaint.getFontSpacing();
        for (float x = mXMin + half; x <= mXMax; x += every) {
            float px = px(x);
            canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(x, mXAxis), px, ly, mPaint);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(px, top, px, bottom, mPaint);
                mPaint.setColor(Color.BLACK);
            }
        }
        text(mDescription, Color.BLACK);
        mPaint.setTextAlign(mDescription.getTextAlign());
        canvas.drawText(mDescription.getText(), mRight - pad, bottom - pad, mPaint);
        text(mLegend, Color.BLACK);
        mPaint.setTextAlign(Paint.Align.LEFT);
        String label = set.getLabel();
        float form = mLegend.getFormSize() * mDensity, y = getHeight() - pad;
        float x = mRight - mPaint.measureText(label) - (label.isEmpty() ? 0 : mLegend.getXEntrySpace() * mDensity) - form;
        canvas.drawText(label, x + form + mLegend.getXEntrySpace() * mDensity, y, mPaint);
        mPaint.setColor(set.getColor());
        canvas.drawRect(x, y - form, x + form, y, mPaint);
        if (mHighlighted != null && mMarker != null) {
            mMarker.draw(canvas, px(mHighlighted.getX()), py(mHighlighted.getY()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            List<BarEntry> values = compute();
            if (values != null) {
                float x = mXMin + (event.getX() - mLeft) * (mXMax - mXMin) / (mRight - mLeft);
                BarEntry nearest = null;
                for (BarEntry e : values) {
                    if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                        nearest = e;
                    }
                }
                mHighlighted = nearest == mHighlighted ? null : nearest;
                if (mHighlighted != null && mMarker != null) {
                    mMarker.refreshContent(mHighlighted, new Highlight());
                }
                invalidate();
            }
            performClick();
        }
        return true;
    }
}
