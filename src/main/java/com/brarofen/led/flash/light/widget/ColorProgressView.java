/*
 * Draws a circular progress ring as an arc inside the square set at the view's top-left, stroked
 * with an optional color gradient. Size or stroke changes recompute the bounds and the gradient,
 * and setProgress and setColorSchemeColors redraw the view.
 */
package com.brarofen.led.flash.light.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;

public class ColorProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Shader shader = null;
    /**
     * Progress is in hundredths of a percent, so 10000 is a full circle.
     */
    private int progress = 0; // 0 - 10000
    private float strokeWidth = 6 * Resources.getSystem().getDisplayMetrics().density;
    private int[] colorSchemeColors;

    public ColorProgressView(Context context) {
        super(context);
    }

    public ColorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Rotating by -90 moves the arc's zero angle from 3 o'clock to 12 o'clock, so the arc
        // grows clockwise from the top.
        canvas.rotate(-90, rect.centerX(), rect.centerY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(shader);
        paint.setStrokeWidth(strokeWidth);
        // At full progress the two ends meet and round caps would overlap past the seam, so a flat
        // cap is used there.
        paint.setStrokeCap(progress == 10000 ? Paint.Cap.BUTT : Paint.Cap.ROUND);
        // For example, 2500 gives 0.25 * 360 = 90 degrees, a quarter ring.
        float sweepAngle = progress / 10000.0f * 360.0f;
        canvas.drawArc(rect, 0, sweepAngle, false, paint);
        canvas.restore();
    }

    /**
     * Insetting by half the stroke keeps the stroke inside the view. With a 100x80 view and a 12
     * px stroke, the rect runs from 6 to 74 on both axes.
     */
    private void updateRect() {
        float half = strokeWidth / 2;
        rect.left = rect.top = half;
        rect.right = rect.bottom = Math.min(getWidth(), getHeight()) - half;
        updateShader();
    }

    /**
     * The gradient runs along x from the rect height down to 0, with colors[0] at the right. It is
     * set in canvas coordinates, so it turns with the -90 rotation in onDraw. With no colors, the
     * previous shader stays.
     */
    private void updateShader() {
        if (colorSchemeColors != null && colorSchemeColors.length != 0) {
            float height = rect.height();
            shader = new LinearGradient(height, 0, 0, 0, colorSchemeColors, null, Shader.TileMode.CLAMP);
        }
    }

    @Keep
    public int getProgress() {
        return progress;
    }

    @Keep
    public void setProgress(int progress) {
        if (progress < 0 || progress > 10000) {
            throw new IllegalArgumentException("progress range: 0 -100");
        }
        this.progress = progress;
        invalidate();
    }

    public int[] getColorSchemeColors() {
        return colorSchemeColors;
    }

    public void setColorSchemeColors(int[] colorSchemeColors) {
        this.colorSchemeColors = colorSchemeColors;
        updateShader();
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateRect();
        invalidate();
    }

}
