package org.dradera.dofeparticipant.adapter.items;

import org.dradera.dofeparticipant.api.model.NotificationData;

/**
 * A row of the notification list: a header with a title, or a notification (item type 3: praise
 * or activity-log message, 4: leader message).
 */
public class NotificationListItem {

    private final int itemType;
    private final String title;
    private final NotificationData data;

    public NotificationListItem(int itemType, String title, NotificationData data) {
        this.itemType = itemType;
        this.title = title;
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public NotificationData getData() {
        return data;
    }
}
