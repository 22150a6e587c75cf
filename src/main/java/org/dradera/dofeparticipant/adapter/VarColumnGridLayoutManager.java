package org.dradera.dofeparticipant.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid with as many columns of the given width as fit the list's width (at least one).
 */
public class VarColumnGridLayoutManager extends GridLayoutManager {

    private final int columnWidth;

    public VarColumnGridLayoutManager(Context context, int columnWidthPx) {
        super(context, 1);
        this.columnWidth = columnWidthPx;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0 && columnWidth > 0) {
            setSpanCount(Math.max(1, width / columnWidth));
        }
        super.onLayoutChildren(recycler, state);
    }
}
