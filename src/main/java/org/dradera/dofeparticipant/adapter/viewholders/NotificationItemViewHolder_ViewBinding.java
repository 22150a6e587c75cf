/*
 * Connects the seven views of a NotificationItemViewHolder to its fields and clears them on
 * unbind. The title, description, date and icon views must exist in the inflated layout. The
 * author, log and leader views may be absent and then stay null, so the same holder can be built
 * from layouts with or without those parts.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

/**
 * messageAuthor, logDescription and leaderIcon are bound with Utils.findOptionalViewAsType rather than findRequiredViewAsType. The holder
 * null-checks messageAuthor and leaderIcon before using them.
 */
public class NotificationItemViewHolder_ViewBinding implements Unbinder {
  private NotificationItemViewHolder target;

  public NotificationItemViewHolder_ViewBinding(NotificationItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'title'", TextView.class);
    target.messageAuthor = Utils.findOptionalViewAsType(source, R.id.notification_message_author, "field 'messageAuthor'", TextView.class);
    target.logDescription = Utils.findOptionalViewAsType(source, R.id.notification_log_description, "field 'logDescription'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.notification_description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.notification_date, "field 'date'", TextView.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.notification_icon, "field 'titleIcon'", ImageView.class);
    target.leaderIcon = Utils.findOptionalViewAsType(source, R.id.leader_icon, "field 'leaderIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a second unbind reaches the throw
    // above and never touches the holder again.
    this.target = null;

    target.title = null;
    target.messageAuthor = null;
    target.logDescription = null;
    target.description = null;
    target.date = null;
    target.titleIcon = null;
    target.leaderIcon = null;
  }
}
