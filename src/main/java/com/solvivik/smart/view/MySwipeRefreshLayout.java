/*
 * Swipe-to-refresh container that waits longer than usual before taking touch events away from its
 * child. The down position is recorded on ACTION_DOWN, and each later move is measured against it.
 * Only a downward pull beyond the enlarged threshold is passed to the base class's interception
 * logic.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    private int touchSlop;
    private float downY;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        downY=0;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Eight times the scaled slop: a slop of 8 px, for example, gives a 64 px downward pull
        // before a move can be intercepted.
        touchSlop=touchSlop*8;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!isEnabled()){
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                // Only let the refresh gesture start after a clearly longer downward pull
                if (dy<touchSlop) {

                    // Upward moves give a negative dy, which is below the positive threshold, so
                    // they are never intercepted here.
                    return false;
                }
                break;
            }
        }
        // Down, up and cancel events, and moves past the threshold, still reach the base class so
        // it keeps its own gesture state.
        return super.onInterceptTouchEvent(ev);
    }


}
