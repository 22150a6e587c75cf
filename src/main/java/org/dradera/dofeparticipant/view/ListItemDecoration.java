/*
 * Draws hairline dividers in a RecyclerView: getItemOffsets keeps one pixel free under each row
 * but the last, and onDraw paints a faint black line into that gap across the list's width inside
 * its padding. DIVIDER is the only instance, shared by all lists.
 */
package org.dradera.dofeparticipant.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line below every row but the last.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    public static final ListItemDecoration DIVIDER = new ListItemDecoration(0x1F000000);

    private final Paint paint = new Paint();

    private ListItemDecoration(int color) {
        paint.setColor(color);
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every row counts as last, so there is neither gap nor line; in 5 rows
        // only position 4 has no divider.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : 1);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            // The line fills the one-pixel gap that starts at the child's bottom.
            int top = child.getBottom();
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + 1, paint);
        }
    }
}
