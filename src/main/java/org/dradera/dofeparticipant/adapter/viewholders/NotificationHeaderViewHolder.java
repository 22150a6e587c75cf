/*
 * Binds a notification list item's title into a header row that declares itself not clickable.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.items.NotificationListItem;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;

/**
 * Header row of the notification list, showing the item's title; not clickable.
 */
public class NotificationHeaderViewHolder extends ItemViewHolder<NotificationListItem> {

    @BindView(R.id.notification_header)
    TextView header;

    public NotificationHeaderViewHolder(Context context, int layoutId, ViewGroup parent) {
        // Binding comes after super so that itemView exists; onBind relies on header being bound
        // here.
        super(context, layoutId, parent);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public void onBind(NotificationListItem item) {
        header.setText(item.getTitle());
    }
}
