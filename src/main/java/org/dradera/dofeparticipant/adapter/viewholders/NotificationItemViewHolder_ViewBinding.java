package org.dradera.dofeparticipant.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c;

import org.dradera.dofeleader.R;

/**
 * messageAuthor, logDescription and leaderIcon are bound with c.c rather than c.e. The holder
 * null-checks messageAuthor and leaderIcon before using them.
 */
public class NotificationItemViewHolder_ViewBinding implements Unbinder {
  private NotificationItemViewHolder target;

  public NotificationItemViewHolder_ViewBinding(NotificationItemViewHolder target, View source) {
    this.target = target;

    target.title = c.e(source, R.id.notification_title, "field 'title'", TextView.class);
    target.messageAuthor = c.c(source, R.id.notification_message_author, "field 'messageAuthor'", TextView.class);
    target.logDescription = c.c(source, R.id.notification_log_description, "field 'logDescription'", TextView.class);
    target.description = c.e(source, R.id.notification_description, "field 'description'", TextView.class);
    target.date = c.e(source, R.id.notification_date, "field 'date'", TextView.class);
    target.titleIcon = c.e(source, R.id.notification_icon, "field 'titleIcon'", ImageView.class);
    target.leaderIcon = c.c(source, R.id.leader_icon, "field 'leaderIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
