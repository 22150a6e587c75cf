/*
 * Reports that a deletion was confirmed, or the message of a deletion that failed.
 */
package org.dradera.dofeparticipant.presenter.view;

public interface ConfirmView extends IView {

    void onDeleteConfirmed();

    void showDeleteError(String message);
}
