/*
 * LinkMovementMethod variant that consumes press and release touches landing at or past the end of
 * the text, so they do not reach the parent's link handling. All other touches go to the parent.
 */
package com.evdenia.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchGuard extends LinkMovementMethod {

    private final String tag = LinkTouchGuard.class.getSimpleName();

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getAction();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            // Padding is removed and scroll added so the coordinates match the text layout used
            // for the line and offset lookups.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            if (off >= widget.getText().length()) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
