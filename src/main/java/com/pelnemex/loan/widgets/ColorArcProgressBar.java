package com.pelnemex.loan.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 额度圆环：270度的灰色底弧上，用渐变色弧画出 当前值/最大值 的比例。
 */
public class ColorArcProgressBar extends View {
    /**
     * Angles run clockwise from 3 o'clock. The arc starts at lower left and sweeps 270° to lower
     * right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * The first and last colors are equal, so the sweep gradient has no visible seam where it
     * wraps.
     */
    private final int[] mColors = {Color.parseColor("#FF4CAF50"), Color.parseColor("#FFFFC107"), Color.parseColor("#FFFF5722"), Color.parseColor("#FF4CAF50")};
    private float maxValues = 100;
    private float curValues = 0;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setColor(Color.parseColor("#FFE0E0E0"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        this.curValues = currentValues;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = mBgPaint.getStrokeWidth() / 2;
        // The arc is inset by half the stroke so the stroke stays inside the view, e.g. 200x300
        // with a 20px stroke gives d 180 and rect (10, 60, 190, 240).
        float d = Math.min(w, h) - 2 * half;
        mRect.set((w - d) / 2, (h - d) / 2, (w + d) / 2, (h + d) / 2);
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f, mColors, null);
        Matrix matrix = new Matrix();
        // The gradient starts at 0°. Rotating it by 130° puts its start 5° ahead of the arc start,
        // so the round start cap still gets the first color.
        matrix.setRotate(START_ANGLE - 5, w / 2f, h / 2f);
        gradient.setLocalMatrix(matrix);
        mProgressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mBgPaint);
        // The ratio is capped at 1. A non-positive max or a negative value draws no progress. E.g.
        // 30 of 120 sweeps 67.5°.
        float ratio = maxValues > 0 ? Math.min(curValues / maxValues, 1f) : 0;
        if (ratio > 0) {
            canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * ratio, false, mProgressPaint);
        }
    }
}
