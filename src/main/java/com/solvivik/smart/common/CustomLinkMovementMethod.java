package com.solvivik.smart.common;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A LinkMovementMethod that hands the URL of a tapped link to a listener instead of opening it.
 * When the listener returns false the link's own click (the system's handling) runs.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    public interface LinkClickListener {
        /**
         * @return true when the click was handled
         */
        boolean onLinkClick(String url);
    }

    private final LinkClickListener listener;

    public CustomLinkMovementMethod(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
                if (spans.length != 0) {
                    Selection.removeSelection(buffer);
                    if (listener != null && listener.onLinkClick(spans[0].getURL())) {
                        return true;
                    }
                    spans[0].onClick(widget);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
