/*
 * Measures and places children in rows that wrap at the available width. onMeasure sums row widths
 * and heights to size the view, and onLayout repeats the same walk with the final width to
 * position each child. GONE children are skipped in both passes. Rows are top-aligned, and each
 * row is as tall as its tallest child.
 */
package com.gallavik.wxdt.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.wllj.util.PublicUtil;

/**
 * Lays its children left to right and wraps to a new row when the next child does not fit
 * (a flow layout, e.g. the line-name chips of a station). Children are spaced by a small fixed gap.
 */
public class WarpLinearLayout extends ViewGroup {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gaps are 6dp and 4dp, converted to pixels once at construction.
        horizontalSpacing = PublicUtil.dip2Px(context, 6);
        verticalSpacing = PublicUtil.dip2Px(context, 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        // With no width limit every child stays on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int usedWidth = 0;
        int totalHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // A child is at most as wide as a row, so a long single text is cut rather than lost.
            child.measure(getChildMeasureSpec(widthMeasureSpec, paddingH, lp.width),
                    getChildMeasureSpec(childHeightSpec, paddingV, lp.height));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A child starts a new row only if the row is not empty, so an over-wide child still
            // gets a row of its own. Example with a 300px row and a 6px gap: 120, 120 and 80 give
            // 120, then 246, then 332 > 300, so 80 opens row two and usedWidth is 246.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // resolveSize takes the content size under AT_MOST, up to the limit, and the given size
        // under EXACTLY.
        setMeasuredDimension(resolveSize(usedWidth + paddingH, widthMeasureSpec),
                resolveSize(totalHeight + paddingV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int maxRight = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same wrapping rule as onMeasure.
            if (x > left && x + childWidth > maxRight) {
                x = left;
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // x carries the trailing gap, so the wrap test above matches onMeasure's lineWidth +
            // spacing + childWidth.
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
