/*
 * Draws a square compass dial whose scale turns with a heading and lets a tap on a top-right label
 * freeze that heading. The constructors create the paints, decode the background and fill the
 * label lists before any draw, and onDraw depends on them. onDraw paints the fixed background, a
 * centre circle and the lock label, then rotates the canvas by the negative heading to draw the
 * north triangle, ticks, labels and crosshair, and finally draws an unrotated pointer line.
 * setmDegree feeds new headings, and onTouchEvent flips isLock and reports the change through
 * LockListener.
 */
package com.gallavik.wxdt.wiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallavik.wxdt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘控件
 *
 */
public class CompassView extends View {
    /**
     * Heading in degrees; onDraw rotates by its negative, so the scale mark for this angle ends up
     * at the top under the fixed pointer.
     */
    private float mDegree = 0.0f;
    /**
     * While true, setmDegree is ignored; it is flipped by setLock, including from a tap on the
     * label.
     */
    private boolean isLock;
    /**
     * onDraw reads both lists by a running index, so their sizes (4 and 12) must match the label
     * counts its loop produces.
     */
    private final List<String> mDirectionList = new ArrayList<>();
    private final List<String> mAngleList = new ArrayList<>();

    /**
     * Used both to draw the label and, in onTouchEvent, to size the tap area, so the two stay
     * aligned if the text changes.
     */
    private final String lockStr = "锁定";
    private Paint mLockPaint;
    private Paint mDegreePain;
    private Paint mNorthPain;
    private Paint mLinepaint;
    private Paint mTagLinepaint;
    private Paint mDirectionTextTagPaint;
    private Paint mAngleTextTagPaint;
    private Paint mSmallerCirclePaint;   //中间可缩放小圆形画笔
    private Paint mCenterHorizontalLineLongPaint;     //大圆中间水平长线
    private Paint mCenterVerticalLineLongPaint;       //大圆中间垂直长线
    private Paint mCenterLineShortPaint;      //中间短线的画笔
    private Bitmap centerBitmap;
    private LockListener lockListener;
    private boolean isShowLock = true;

    public float getmDegree() {
        return mDegree;
    }

    public boolean getLockIsShow() {
        return isShowLock;
    }

    /**
     * Dropped while locked, so the dial keeps the heading it had when the lock was set; otherwise
     * stores the value and schedules a redraw.
     */
    public void setmDegree(float mDegree) {
        if (isLock)
            return;
        this.mDegree = mDegree;
        invalidate();
    }

    /**
     * Does not invalidate, so a change shows only on the next redraw.
     */
    public void setLockIsShow(boolean isShowLock) {
        this.isShowLock = isShowLock;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * Redraws so the label colour follows the new state; the listener is not called here, only
     * from onTouchEvent.
     */
    public void setLock(boolean lock) {
        isLock = lock;
        invalidate();
    }

    public void setLockListener(LockListener listener) {
        this.lockListener = listener;
    }

    public CompassView(Context context) {
        super(context);
        // Label lists must be filled before the first onDraw, which reads their first and last
        // entries.
        initView();
        initDirectionTextTag();
        initAngleTextTag();
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initDirectionTextTag();
        initAngleTextTag();
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initDirectionTextTag();
        initAngleTextTag();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square of the smaller side, e.g. exact specs of 1080 by 1920 give 1080 by 1080.
        int widthSize = measure(widthMeasureSpec);
        int heightSize = measure(heightMeasureSpec);
        int minSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(minSize, minSize);
    }

    /**
     * UNSPECIFIED falls back to 250 px; EXACTLY and AT_MOST both return the spec size, so
     * wrap_content takes all offered space.
     */
    protected int measure(int measureSpec) {
        int size = 250;
        int measureCode = MeasureSpec.getMode(measureSpec);
        if (measureCode == MeasureSpec.UNSPECIFIED) {
            size = 250;
        } else {
            size = MeasureSpec.getSize(measureSpec);
        }
        return size;
    }

    private void initDirectionTextTag() {
        mDirectionList.add("北");
        mDirectionList.add("东");
        mDirectionList.add("南");
        mDirectionList.add("西");
    }

    private void initAngleTextTag() {
        mAngleList.add("0");
        mAngleList.add("30");
        mAngleList.add("60");
        mAngleList.add("90");
        mAngleList.add("120");
        mAngleList.add("150");
        mAngleList.add("180");
        mAngleList.add("210");
        mAngleList.add("240");
        mAngleList.add("270");
        mAngleList.add("300");
        mAngleList.add("330");
    }

    /**
     * Text sizes and stroke widths are raw pixels; the lock paint colour set here is overwritten
     * on every draw.
     */
    protected void initView() {
        mLockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLockPaint.setColor(getResources().getColor(R.color.white));
        mLockPaint.setTextSize(43);
        mLockPaint.setAntiAlias(true);
        mDegreePain = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDegreePain.setColor(getResources().getColor(R.color.compass_degree));
        mDegreePain.setAntiAlias(true);
        mDegreePain.setStrokeWidth(10);
        mDegreePain.setStyle(Paint.Style.STROKE);
        mNorthPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNorthPain.setColor(getResources().getColor(R.color.compass_north));
        mSmallerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSmallerCirclePaint.setColor(Color.parseColor("#1E0D8FFF"));
        mLinepaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinepaint.setStrokeWidth(2.8f);
        mLinepaint.setColor(getResources().getColor(R.color.compass_line));
        mTagLinepaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTagLinepaint.setStrokeWidth(7);
        mTagLinepaint.setColor(getResources().getColor(R.color.compass_tag_line));
        mDirectionTextTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDirectionTextTagPaint.setColor(Color.parseColor("#363636"));
        mDirectionTextTagPaint.setTextSize(66);
        mDirectionTextTagPaint.setAntiAlias(true);
        mAngleTextTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAngleTextTagPaint.setColor(Color.parseColor("#363636"));
        mAngleTextTagPaint.setTextSize(38);
        mAngleTextTagPaint.setAntiAlias(true);
        mCenterHorizontalLineLongPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterHorizontalLineLongPaint.setStrokeWidth(2.5f);
        mCenterHorizontalLineLongPaint.setColor(Color.parseColor("#65B4F7"));
        mCenterVerticalLineLongPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterVerticalLineLongPaint.setStrokeWidth(2.5f);
        mCenterVerticalLineLongPaint.setColor(Color.parseColor("#A1D0F9"));
        mCenterLineShortPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterLineShortPaint.setStrokeWidth(3.5f);
        mCenterLineShortPaint.setColor(Color.parseColor("#32A0FD"));
        centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_background);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;
        // Keeps a 180 px margin for ticks and labels, e.g. a 1080 px view gives centre 540 and
        // radius 360.
        int radius = Math.min(centerX, centerY) - 180;

        int minSide = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Background is stretched to the full side in width and to the side minus 402 px and the
        // direction label height in height, then centred.
        int backgroundHeight = (int) (minSide - 360 - 42 - getTextHeight(mDirectionTextTagPaint, mDirectionList.get(0)));
        Bitmap backgroundbitmap = changeBitmapSize(centerBitmap, minSide, backgroundHeight);
        float bitmapWidth = backgroundbitmap.getWidth() / 2;
        float bitmapHeight = backgroundbitmap.getHeight() / 2;
        canvas.drawBitmap(backgroundbitmap, centerX - bitmapWidth, centerY - bitmapHeight, null);


        double smallCircleRatio = 0.38;
        // E.g. radius 360 gives (int)(136.8) = 136.
        int smallCircleRadius = (int) (radius * smallCircleRatio);
        canvas.drawCircle(centerX, centerY, smallCircleRadius, mSmallerCirclePaint);

        if (isShowLock) {
            // Right-aligned to the view edge with its baseline at its own glyph height, which is
            // the same rectangle onTouchEvent tests.
            float width = getMeasuredWidth() - getTextWidth(mLockPaint, lockStr);
            mLockPaint.setColor(Color.parseColor(isLock ? "#FF0000" : "#0F8FFE"));
            canvas.drawText(lockStr, width, getTextHeight(mLockPaint, lockStr), mLockPaint);
        }


        // Pairs with the restore after the crosshair; everything in between turns with the
        // heading.
        canvas.save();             //画罗盘之前保存画布状态
        canvas.rotate(-mDegree, centerX, centerY);      //画布旋转任意角度

        Path path = new Path();
        // Triangle with base at y 118 and apex at y 86, pointing up; positions are fixed pixels
        // from the top, not derived from radius.
        path.moveTo(centerX - 14, 98 + 20);
        path.lineTo(centerX + 14, 98 + 20);
        path.lineTo(centerX, 86);
        path.close();
        canvas.drawPath(path, mNorthPain);          //绘制北方三角型


        int angleIndex = 0;
        int directionIndex = 0;
        // 180 steps of 2 degrees make a full turn; i % 15 hits every 30 degrees (i = 0, 15, …,
        // 165, twelve labels) and i % 45 every 90 degrees (0, 45, 90, 135, four directions).
        // Rotation is clockwise, so 90 and the second direction sit a quarter turn clockwise from
        // north.
        for (int i = 0; i < 180; i++) {
            canvas.drawLine(centerX, 108 + 20, centerX, 160 + 20, mLinepaint);
            canvas.save();

            if (i % 15 == 0) {
                // Thicker tick drawn over the thin one at each labelled mark.
                canvas.drawLine(centerX, 108 + 20, centerX, 160 + 20, mTagLinepaint);
                String angle = mAngleList.get(angleIndex);
                // Centred horizontally with its baseline at y 76, above the tick band.
                canvas.drawText(angle, centerX - getTextWidth(mAngleTextTagPaint, angle) / 2, 76, mAngleTextTagPaint);
                angleIndex++;

                if (i % 45 == 0) {
                    String direction = mDirectionList.get(directionIndex);
                    // Baseline placed 21 px plus the glyph height below the tick ends at 180, so
                    // the letter sits inside the ring.
                    canvas.drawText(direction, centerX - getTextWidth(mDirectionTextTagPaint, direction) / 2,
                            180 + getTextHeight(mDirectionTextTagPaint, direction) + 21, mDirectionTextTagPaint);
                    directionIndex++;
                }

            }

            canvas.restore();
            // Applied after restore, so rotations accumulate; after 180 steps the canvas is back
            // at the heading frame, which the crosshair below uses.
            canvas.rotate(2, centerX, centerY);
        }

        //测量中心线长度
        float distanceToLabel = radius - 21 - getTextWidth(mDirectionTextTagPaint, mDirectionList.get(mDirectionList.size() - 1));
        float centerLongLineHalfLength = distanceToLabel - 21;
        canvas.drawLine(centerX - centerLongLineHalfLength, centerY, centerX + centerLongLineHalfLength, centerY, mCenterHorizontalLineLongPaint);
        canvas.drawLine(centerX, centerY - centerLongLineHalfLength, centerX, centerY + centerLongLineHalfLength, mCenterVerticalLineLongPaint);

        // E.g. small radius 136 gives (int)(31.28) = 31.
        float centerShortLineHalfLength = (int) (smallCircleRadius * 0.23);
        canvas.drawLine(centerX - centerShortLineHalfLength, centerY, centerX + centerShortLineHalfLength, centerY, mCenterLineShortPaint);
        canvas.drawLine(centerX, centerY - centerShortLineHalfLength, centerX, centerY + centerShortLineHalfLength, mCenterLineShortPaint);

        // Back to the unrotated canvas, so the pointer from y 180 up to 30 stays fixed over the
        // tick band and marks the current heading.
        canvas.restore();
        canvas.save();
        canvas.drawLine(centerX, 180, centerX, 30, mDegreePain);
    }

    /**
     * Scales each axis on its own, so aspect ratio is not kept, e.g. 500x400 to 1000x200 uses
     * factors 2.0 and 0.5; returns a new filtered bitmap on each call.
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap, int newWidth, int newHeight) {
        //测得高宽
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //计算变换比率
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                float width = getMeasuredWidth() - getTextWidth(mLockPaint, lockStr);
                // A down inside the label rectangle (right of its left edge, above its glyph
                // height) toggles the lock and is consumed; other downs go to the superclass.
                if (x >= width && y <= getTextHeight(mLockPaint, lockStr)) {
                    setLock(!isLock);
                    if (lockListener != null) {
                        // Receives the state after the toggle.
                        lockListener.onLock(isLock);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Every up is consumed, whether or not the down hit the label.
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float getTextWidth(Paint paint, String str) {
        // Advance width of the whole string, used for centring and right alignment.
        return paint.measureText(str, 0, str.length());
    }

    private float getTextHeight(Paint paint, String str) {
        // Tight glyph bounds rather than font line height, so the result depends on the characters
        // measured.
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    public interface LockListener {
        void onLock(boolean isLock);
    }
}
