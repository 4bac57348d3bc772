/*
 * Shows this layout and all its children in grayscale by drawing them into an offscreen layer
 * whose paint has a zero-saturation colour filter, applied when the layer is restored. Both draw
 * and dispatchDraw are wrapped, so children are filtered on either drawing path; nesting just
 * repeats the same filter.
 */
package com.gallavik.wxdt.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GrayFrameLayout extends FrameLayout {
    private Paint mPaint;
    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
