/*
 * Draws a 46 dp circular spinner. While it is running, each frame rotates a translucent filled
 * circle and a gradient-shaded arc by an angle taken from the elapsed time. When it is stopped,
 * only the translucent disc is drawn. start records the start time and calls run, which
 * invalidates the drawable and schedules itself again about 33 ms later, so frames keep coming.
 * stop only clears the flag, and the next draw after that unschedules the pending run.
 */
package com.brarofen.led.flash.light.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;

import com.android.common.util.DisplayUtils;

public class CircularProgressDrawable extends Drawable implements Animatable, Runnable {

    /**
     * The fixed size is used only for the gradient centre and the stopped disc; the spinner
     * measures the canvas instead.
     */
    private final int width;
    private final int height;

    private final Paint strokePaint;
    private final Paint fillPaint;
    private boolean running = false;
    private long startTime = 0;
    private RectF arcRect;

    public CircularProgressDrawable(Context context) {
        width = DisplayUtils.dpToPx(context, 46f);
        height = DisplayUtils.dpToPx(context, 46f);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0x1fffffff);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 2f));
        // The sweep goes from transparent to opaque white around the centre. The canvas is rotated
        // before drawing, so the gradient turns with the arc and gives it a fading tail.
        strokePaint.setShader(new SweepGradient(width / 2, height / 2, 0x00ffffff, 0xffffffff));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        arcRect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            drawSpinner(canvas);
        } else {
            // Removing the pending run here is what ends the frame loop after stop.
            unscheduleSelf(this);
            drawDisc(canvas);
        }
    }

    private void drawSpinner(Canvas canvas) {
        long curTime = AnimationUtils.currentAnimationTimeMillis();
        // Elapsed milliseconds modulo 2000 are mapped to 0–360 degrees, so the spinner makes one
        // turn every 2 s. For example, 2500 ms elapsed gives 500 / 2000 * 360 = 90 degrees.
        float angle = (((curTime - startTime) % 2000f) / 2000f * 360);

        // The restore in finally undoes the rotation, so anything drawn later on this canvas is
        // not rotated.
        canvas.save();
        try {
            float cx = canvas.getWidth() / 2;
            float cy = canvas.getHeight() / 2;
            // The radius is inset by one stroke width so the fill sits inside the arc's stroke.
            float radius = Math.min(cx, cy) - strokePaint.getStrokeWidth();
            canvas.rotate(angle, cx, cy);

            //draw content
            canvas.drawCircle(cx, cy, radius, fillPaint);
            // Insetting the oval by half the stroke keeps the stroke's outer edge within the
            // canvas bounds.
            float arcDelta = strokePaint.getStrokeWidth() / 2;
            arcRect.set(arcDelta, arcDelta, canvas.getWidth() - arcDelta, canvas.getHeight() - arcDelta);
            // The arc starts at 2 degrees and sweeps 348 degrees, leaving a 12-degree gap that the
            // round caps partly cover.
            canvas.drawArc(arcRect, 2, 348, false, strokePaint);
        } finally {
            canvas.restore();
        }
    }

    private void drawDisc(Canvas canvas) {
        float cx = width / 2;
        float cy = height / 2;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filters are not supported; calling either method throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        // The paints carry alpha, so the drawable reports itself as translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The guard keeps a repeated start from resetting the start time, which would make the
        // angle jump back.
        if (!isRunning()) {
            running = true;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            run();
        }
    }

    @Override
    public void stop() {
        if (isRunning()) {
            running = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        invalidateSelf();
        // 1000 / 30 is 33 ms in integer division, which gives roughly 30 frames per second.
        scheduleSelf(this, AnimationUtils.currentAnimationTimeMillis() + 1000 / 30);
    }
}
