/*
 * Draws a square progress ring: a full background circle, a progress arc running clockwise from
 * twelve o'clock, and an optional filled dot at the arc's leading end. Colors, stroke width,
 * progress, maximum and the dot come from XML attributes in init and can be changed later through
 * setters. Each setter invalidates the view so onDraw repaints it. onMeasure forces the view into
 * a square, and onDraw relies on that when it places the dot.
 */
package com.pelrolio.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelrolio.app.R;

/**
 * 带指示器的圆形进度条控件
 *
 * 使用方式：
 * 1. 在XML布局中使用
 * 2. 在代码中动态创建并设置参数
 */
public class CircleProgressBar extends View {

    // 背景圆环画笔
    private Paint backgroundPaint;
    // 进度圆环画笔
    private Paint progressPaint;
    // 指示器画笔
    private Paint indicatorPaint;

    // 背景圆环颜色
    private int backgroundColor = 0xFFBBD8FB;
    // 进度圆环颜色
    private int progressColor = 0xFF4D99F5;
    // 指示器颜色
    private int indicatorColor = 0xFFFFFFFF;

    // 圆环宽度
    private float strokeWidth = 5f;
    // 指示器半径
    private float indicatorRadius;

    // 当前进度，不超过最大进度
    private int progress = 0;
    // 最大进度
    private int maxProgress = 100;

    // 是否显示指示器
    private boolean showIndicator = true;

    // 圆环矩形区域
    private RectF rectF;

    public CircleProgressBar(Context context) {
        super(context);
        init(null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 初始化参数
     */
    private void init(AttributeSet attrs) {
        // 将dp转换为px
        strokeWidth = dpToPx(strokeWidth);

        // 默认指示器半径为圆环宽度的30%
        indicatorRadius = strokeWidth * 0.3f;

        // 读取XML属性
        if (attrs != null) {
            // The default indicator radius was computed from the default stroke just before this.
            // A strokeWidth attribute therefore does not change it: at density 3 the stroke
            // becomes 15px and the radius stays 4.5px, whatever stroke XML sets.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
            backgroundColor = typedArray.getColor(R.styleable.CircleProgressBar_backgroundColor, backgroundColor);
            progressColor = typedArray.getColor(R.styleable.CircleProgressBar_progressColor, progressColor);
            indicatorColor = typedArray.getColor(R.styleable.CircleProgressBar_indicatorColor, indicatorColor);
            // getDimension already returns pixels, so an XML stroke width replaces the
            // dp-converted default rather than being converted again.
            strokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_strokeWidth, strokeWidth);
            progress = typedArray.getInt(R.styleable.CircleProgressBar_progress, progress);
            maxProgress = typedArray.getInt(R.styleable.CircleProgressBar_maxProgress, maxProgress);
            showIndicator = typedArray.getBoolean(R.styleable.CircleProgressBar_showIndicator, showIndicator);

            // 读取指示器半径属性
            float customIndicatorRadius = typedArray.getDimension(R.styleable.CircleProgressBar_indicatorRadius, -1f);
            // -1 is the "not set" fallback, so only a positive indicatorRadius attribute overrides
            // the 30% default.
            if (customIndicatorRadius > 0) {
                indicatorRadius = customIndicatorRadius;
            }

            // The TypedArray must be recycled after reading. No attribute may be read from it
            // after this.
            typedArray.recycle();
        }

        // 初始化背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        // A round cap gives the progress arc rounded ends instead of flat cuts.
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // 初始化进度画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 初始化指示器画笔
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStyle(Paint.Style.FILL);

        // The rectangle is allocated once and refilled in every onDraw, which avoids creating an
        // object on each frame.
        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 圆环向内缩进半个线宽
        float halfStroke = strokeWidth / 2f;
        // Insetting by half the stroke keeps the whole stroke inside the view. Without it, the
        // outer half of the ring would be clipped at the edges.
        rectF.set(halfStroke, halfStroke, getWidth() - halfStroke, getHeight() - halfStroke);

        // 绘制背景圆环
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);

        // 绘制进度圆环
        float sweepAngle = progress * 360f / maxProgress;
        // The sweep is progress as a share of 360 degrees, for example 25 of 100 gives 90. A zero
        // sweep skips the arc so no lone round cap is drawn.
        if (sweepAngle > 0) {
            // Canvas angles start at three o'clock, so -90 starts the arc at twelve o'clock.
            canvas.drawArc(rectF, -90, sweepAngle, false, progressPaint);
        }

        // 绘制指示器
        if (showIndicator && progress > 0) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The width stands in for the diameter because onMeasure made the view square.
            // Subtracting one full stroke matches the centre line of the ring drawn through rectF.
            float radius = (getWidth() - halfStroke * 2f) / 2f;
            // The arc's end angle is shifted by -90 to match where the arc starts. With a sweep of
            // 90, the angle is 0 radians, cos is 1 and sin is 0, so the dot sits at three o'clock
            // on the ring.
            double indicatorAngle = Math.toRadians(sweepAngle + -90f); // 从顶部开始计算角度
            double radiusD = radius;
            float indicatorX = cx + (float) (Math.cos(indicatorAngle) * radiusD);
            float indicatorY = cy + (float) (radiusD * Math.sin(indicatorAngle));

            canvas.drawCircle(indicatorX, indicatorY, indicatorRadius, indicatorPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller measured side wins, so 300 by 200 becomes 200 by 200.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    /**
     * dp转px
     */
    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    // ==================== 公共方法 ====================

    /**
     * 设置进度
     * @param progress 进度值，超过最大进度时取最大进度
     */
    public void setProgress(int progress) {
        // Only values above the maximum are clamped: with a maximum of 100, 150 is stored as 100.
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    /**
     * 获取当前进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * 获取最大进度
     */
    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * 设置是否显示指示器
     */
    public void setShowIndicator(boolean show) {
        this.showIndicator = show;
        invalidate();
    }

    /**
     * 获取是否显示指示器
     */
    public boolean isShowIndicator() {
        return showIndicator;
    }

    /**
     * 设置指示器颜色
     */
    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        // The paint keeps the color it received in init, so it has to be updated too or the new
        // color would never be drawn.
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * 获取指示器颜色
     */
    public int getIndicatorColor() {
        return indicatorColor;
    }

    /**
     * 设置指示器半径
     */
    public void setIndicatorRadius(float radiusDp) {
        // The argument is in dp and is stored in pixels, so getIndicatorRadius returns a pixel
        // value and not the dp passed in.
        this.indicatorRadius = dpToPx(radiusDp);
        invalidate();
    }

    /**
     * 获取指示器半径
     */
    public float getIndicatorRadius() {
        return indicatorRadius;
    }
}
