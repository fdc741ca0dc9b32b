/*
 * Sets per-item offsets for a grid RecyclerView so items in a row are spacing pixels apart, rows
 * after the first get spacing above them, and the outer edges get no gap. Horizontal offsets
 * depend on the item's column, and the leftEdge field carries state between calls: it is set after
 * a first-column item and read for the next one. spanCount must be positive; zero divides by zero.
 */
package com.evdenia.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final String tag = GridSpacingItemDecoration.class.getSimpleName();

    private int spanCount;
    private int spacing;
    private boolean leftEdge = false;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float size_item = ((float) parent.getWidth() - (float) spacing * (spanCount - 1)) / spanCount;
        // Example: width 1080, spacing 30, 3 columns gives size_item 340 and paddingSize 20; the
        // columns get right 20, left 10 and right 10, left 20, so both inner gaps are 30.
        int paddingSize = parent.getWidth() / spanCount - (int) size_item;
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (position < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        if (position % spanCount == 0) {
            outRect.left = 0;
            outRect.right = paddingSize;
            leftEdge = true;
        } else if ((position + 1) % spanCount == 0) {
            leftEdge = false;
            outRect.right = 0;
            outRect.left = paddingSize;
        } else if (leftEdge) {
            leftEdge = false;
            outRect.left = spacing - paddingSize;
            if ((position + 2) % spanCount == 0) {
                outRect.right = spacing - paddingSize;
            } else {
                outRect.right = spacing / 2;
            }
        } else if ((position + 2) % spanCount == 0) {
            leftEdge = false;
            outRect.left = spacing / 2;
            outRect.right = spacing - paddingSize;
        } else {
            leftEdge = false;
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        outRect.bottom = 0;

    }
}
