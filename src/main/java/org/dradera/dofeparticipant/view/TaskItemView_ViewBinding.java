/*
 * Binds the five child views of a TaskItemView to its fields by id, and unbind clears them again.
 * Each view is found in the source and cast to the expected type, and a missing or wrongly typed
 * view makes construction fail. unbind nulls its own target before clearing the fields, so it can
 * run only once.
 */
package org.dradera.dofeparticipant.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class TaskItemView_ViewBinding implements Unbinder {
  private TaskItemView target;

  /**
   * Every field is looked up in the given source view, which is the inflated task layout.
   */
  public TaskItemView_ViewBinding(TaskItemView target, View source) {
    this.target = target;

    target.mTaskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'mTaskTitle'", TextView.class);
    target.mTaskCountWaiting = Utils.findRequiredViewAsType(source, R.id.task_count_waiting, "field 'mTaskCountWaiting'", TextView.class);
    target.mTaskCountApproved = Utils.findRequiredViewAsType(source, R.id.task_count_approved, "field 'mTaskCountApproved'", TextView.class);
    target.mTaskCountEmpty = Utils.findRequiredViewAsType(source, R.id.task_count_empty, "field 'mTaskCountEmpty'", TextView.class);
    target.mTaskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'mTaskIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskItemView target = this.target;
    // A second unbind finds no target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskTitle = null;
    target.mTaskCountWaiting = null;
    target.mTaskCountApproved = null;
    target.mTaskCountEmpty = null;
    // After this, the view holds no references to its children through these fields.
    target.mTaskIcon = null;
  }
}
