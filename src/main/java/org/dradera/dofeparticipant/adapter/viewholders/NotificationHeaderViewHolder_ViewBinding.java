/*
 * Binds the notification_header TextView into the header field of a NotificationHeaderViewHolder
 * with a required lookup, so a layout without that id fails at construction. unbind clears the
 * target and then the field, and it throws if it is called again.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class NotificationHeaderViewHolder_ViewBinding implements Unbinder {
  private NotificationHeaderViewHolder target;

  public NotificationHeaderViewHolder_ViewBinding(NotificationHeaderViewHolder target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.notification_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
