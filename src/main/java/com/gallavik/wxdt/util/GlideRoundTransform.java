/*
 * A Glide transformation that center-crops an image to the target size and then repaints it with
 * rounded corners. transform runs the parent crop first. roundCrop then draws that cropped bitmap
 * through a shader into a same-size ARGB_8888 bitmap, reused from the pool when one is available.
 */
package com.gallavik.wxdt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gallavik.wllj.util.PublicUtil;

public class GlideRoundTransform extends CenterCrop {

    /**
     * Each instance keeps the radius its constructor was given.
     */
    private float radius = 10f;

    public GlideRoundTransform(Context context) {
        this(context, 10);
    }

    /**
     * The radius is given in dp and converted to pixels here, so corners keep the same physical
     * size across screen densities.
     */
    public GlideRoundTransform(Context context, int dp) {
        radius = PublicUtil.dip2Px(context,dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * Includes the rounded pixel radius, so transforms with different radii get different ids; a
     * 27.5 px radius gives a suffix of 28.
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
