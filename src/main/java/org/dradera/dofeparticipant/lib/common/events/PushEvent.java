package org.dradera.dofeparticipant.lib.common.events;

/**
 * An app-wide message, posted on the EventBus: its id is R.id.message_switch_organization or
 * R.id.message_push_notification.
 */
public class PushEvent {

    /** What the EventBus delivers events to. */
    public interface Listener {
        void onPushEvent(PushEvent event);
    }

    private final int messageId;

    public PushEvent(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
