/*
 * Subclasses SwipeRefreshLayout with just the two-argument constructor that layout inflation uses,
 * so it behaves as its parent.
 */
package org.dradera.dofeparticipant.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout of its lists.
 */
public class SwipeRefreshLayoutEx extends SwipeRefreshLayout {

    public SwipeRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
