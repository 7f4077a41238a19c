/*
 * Text view that keeps sweeping a 27 dp white highlight band across its own text. Each draw paints
 * the text, shifts the canvas by a time-based offset, paints the band, and then invalidates again,
 * so it animates on every frame.
 */
package com.brarofen.led.flash.light.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.android.common.util.DisplayUtils;

public class LightSweepTextView extends AppCompatTextView {
    private Paint sweepPaint;
    private Rect clipRect;
    private int sweepWidth;
    private long startTime;

    public LightSweepTextView(Context context) {
        super(context);
        init();
    }

    public LightSweepTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightSweepTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        sweepWidth = DisplayUtils.dpToPx(getContext(), 27.0F);
        // The software layer lets the SRC_IN mode below keep the band only where the text has
        // already drawn pixels, so the glow shows on the glyphs and not on the background.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clipRect = new Rect();
        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sweepPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The band fades from opaque white at its left edge to transparent at its right edge.
        int gradientColors[] = new int[]{0xFFFFFFFF, 0x72FFFFFF, 0x00FFFFFF};
        Shader gradientShader = new LinearGradient(0, 0, sweepWidth, 0, gradientColors, null, Shader.TileMode.CLAMP);
        sweepPaint.setShader(gradientShader);
        startTime = AnimationUtils.currentAnimationTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = canvas.save();
        try {
            canvas.translate(sweepOffset(), 0);
            drawSweep(canvas);
        } finally {
            canvas.restoreToCount(count);
        }
        invalidate();
    }

    /**
     * Each 4500 ms cycle spends 2000 ms moving the band from just left of the view to its right
     * edge, then holds it there, out of view. With width 300 and a 54 px band, 1000 ms in gives
     * 0.5 * 354 - 54 = 123.
     */
    private int sweepOffset() {
        int period = 4500;
        long duration = AnimationUtils.currentAnimationTimeMillis() - startTime;
        duration %= period;
        float sweepPercent = Math.min(1.0f, duration / 2000.0f);
        return (int) (sweepPercent * (getWidth() + sweepWidth) - sweepWidth);
    }

    private void drawSweep(Canvas canvas) {
        clipRect.set(0, 0, sweepWidth, canvas.getHeight());
        canvas.drawRect(clipRect, sweepPaint);
    }
}
