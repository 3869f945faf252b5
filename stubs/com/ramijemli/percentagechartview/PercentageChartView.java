package com.ramijemli.percentagechartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the PercentageChartView library (not served by Maven Central): a ring that shows a
 * progress from 0 to 100 as an arc over a background track, with the percentage in its middle.
 * Only the members that the app calls; the gradient's first colour fills the arc.
 */
public class PercentageChartView extends View {
    private float progress;
    private int progressColor = Color.DKGRAY;
    private int backgroundBarColor = Color.LTGRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PercentageChartView(Context context) { this(context, null); }

    public PercentageChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The progress in percent, from 0 to 100. */
    public float getProgress() { return progress; }

    public void setProgress(float progress, boolean animate) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setGradientColors(int type, int[] colors, float[] positions, float angle) {
        if (colors != null && colors.length > 0) progressColor = colors[0];
        invalidate();
    }

    public void setBackgroundBarColor(int color) {
        backgroundBarColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(backgroundBarColor);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(progressColor);
        canvas.drawArc(oval, -90f, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        paint.setTextSize(stroke * 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Math.round(progress) + "%", getWidth() / 2f, getHeight() / 2f + stroke * 0.7f, paint);
    }
}
