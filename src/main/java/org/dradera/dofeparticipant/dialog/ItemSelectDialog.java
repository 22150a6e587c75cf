package org.dradera.dofeparticipant.dialog;

/**
 * Only the listener of the item picker is in use.
 */
public final class ItemSelectDialog {

    public interface Listener {
        void onEnvironmentItemSelected(int resourceId);
    }

    private ItemSelectDialog() {
    }
}
