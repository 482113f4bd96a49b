package com.lorvovik.footballcoach2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TableLayout;

/**
 * A custom TableLayout that intercepts all touch events, so none of its
 * children receive them.
 */

public class SwipeTableLayout extends TableLayout {
    public SwipeTableLayout(Context context) {
        super(context);
    }

    public SwipeTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true for every event routes each whole gesture to this layout's own onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
