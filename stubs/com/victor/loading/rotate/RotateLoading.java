/*
 * Draws one arc of fixed colour and width and ignores XML attributes, unlike RotateLoading, which
 * reads loading_color and loading_width.
 */
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the RotateLoading spinner: an arc that turns while it is started.
 */
public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean started;
    private float angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(0xFF0D47A1);
    }

    public void start() {
        started = true;
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (started) {
            oval.set(8f, 8f, getWidth() - 8f, getHeight() - 8f);
            canvas.drawArc(oval, angle, 270f, false, paint);
            angle = (angle + 10f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
