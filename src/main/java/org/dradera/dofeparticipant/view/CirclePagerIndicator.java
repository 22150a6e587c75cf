/*
 * Draws page dots for a ViewPager: the owner sets the page count and registers this view as the
 * pager's page-change listener. The scroll callbacks store the current page and its fractional
 * offset, and each change calls invalidate so onDraw slides the filled dot between places. The
 * measured size fits the dots plus padding.
 */
package org.dradera.dofeparticipant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import org.dradera.dofeleader.R;

/**
 * A row of dots, one per page of a ViewPager, the current one filled; fed by the pager's
 * page-change callbacks.
 */
public class CirclePagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private final int activeColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
    private final int inactiveColor = 0x40000000;
    private int count;
    private int position;
    private float offset;

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        // A new count starts again at the first page, so an index from an earlier pager is not
        // drawn.
        position = 0;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a slot of 4 radii; with a 4dp radius at density 2 and 3 pages, 3 * 4 * 8 =
        // 96 px before padding.
        int width = (int) (count * 4 * radius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One page or none draws no dots, though the measured space stays.
        if (count < 2) return;
        float step = 4 * radius;
        // Centres the row, first dot half a slot in: width 200, 3 dots of step 32 gives (200 - 96)
        // / 2 + 16 = 68.
        float start = (getWidth() - count * step) / 2 + step / 2;
        float cy = getHeight() / 2f;
        paint.setColor(inactiveColor);
        for (int i = 0; i < count; i++) canvas.drawCircle(start + i * step, cy, radius, paint);
        paint.setColor(activeColor);
        // Offset 0.5 from page 1 puts the filled dot midway between dots 1 and 2.
        canvas.drawCircle(start + (position + offset) * step, cy, radius, paint);
    }
}
