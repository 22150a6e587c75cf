package org.dradera.dofeparticipant.presenter.view;

/**
 * The outcome of a single request: it succeeded, or the error message to show.
 */
public interface SimpleActionView extends IView {
    void onActionSucceeded();

    void showActionError(String error);
}
