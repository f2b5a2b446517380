/*
 * Draws the standard horizontal bar and then writes the whole-number percent over its center, in
 * the primary dark color.
 */
package com.alsania.cms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.alsania.cms.R;

/**
 * Horizontal progress bar that writes its percent, such as "42%", in its middle.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Passes the horizontal progress bar style as the default, so the bar is horizontal
        // without a style set in XML.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 10 sp and the minimum height 14 dp, both scaled by the screen's metrics.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        setMinimumHeight((int) (14 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so height minus ascent minus descent, halved, puts the baseline
        // where the text sits centered vertically.
        float baseline = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f;
        // Integer division truncates: progress 42 of max 100 shows 42%, and 1 of 3 shows 33%; a
        // max of 0 is treated as 1.
        canvas.drawText(getProgress() * 100 / Math.max(getMax(), 1) + "%", getWidth() / 2f, baseline, textPaint);
    }
}
