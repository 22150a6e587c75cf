/*
 * Shows a task tile whose title and icon come from XML attributes, together with counts of waiting
 * and approved items. updateCounts first resets the three count labels to the empty state. It then
 * shows each positive count and hides the empty label, and disables the tile when the sum of the
 * counts is not positive.
 */
package org.dradera.dofeparticipant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dradera.dofeleader.R;

public class TaskItemView extends FrameLayout {

  @BindView(R.id.task_title)
  TextView mTaskTitle;
  @BindView(R.id.task_count_waiting)
  TextView mTaskCountWaiting;
  @BindView(R.id.task_count_approved)
  TextView mTaskCountApproved;
  @BindView(R.id.task_count_empty)
  TextView mTaskCountEmpty;
  @BindView(R.id.task_icon)
  ImageView mTaskIcon;

  public TaskItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Inflation attaches the layout to this frame, so binding must follow it before the fields are
    // read below.
    View v = inflate(context, R.layout.layout_task_item, this);
    ButterKnife.bind(this, v);

    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TaskItemView, 0, 0);
    try {
      mTaskTitle.setText(ta.getString(R.styleable.TaskItemView_tiv_title));
      mTaskIcon.setImageDrawable(ta.getDrawable(R.styleable.TaskItemView_tiv_icon));

    } finally {
      ta.recycle();
    }
  }

  public void updateCounts(int waiting, int approved) {
    String countWaiting = Integer.toString(waiting);
    String countApproved = Integer.toString(approved);

    // Resetting first makes a count that has dropped to zero disappear instead of keeping its old
    // text.
    mTaskCountApproved.setVisibility(GONE);
    mTaskCountWaiting.setVisibility(GONE);
    mTaskCountEmpty.setVisibility(VISIBLE);

    // For example, waiting 3 and approved 0 show only the waiting label with "3" and enable the
    // tile. With both counts at 0, only the empty label is shown and the tile is disabled.
    if (waiting > 0) {
      mTaskCountWaiting.setText(countWaiting);
      mTaskCountWaiting.setVisibility(VISIBLE);
      mTaskCountEmpty.setVisibility(GONE);
    }

    if (approved > 0) {
      mTaskCountApproved.setText(countApproved);
      mTaskCountApproved.setVisibility(VISIBLE);
      mTaskCountEmpty.setVisibility(GONE);
    }

    // The tile is enabled only when the sum of the two counts is above zero.
    setEnabled((waiting + approved) > 0);
  }

}
