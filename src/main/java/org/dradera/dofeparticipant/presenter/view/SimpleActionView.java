package org.dradera.dofeparticipant.presenter.view;

/**
 * A minimal view with a title to display and a cancel callback.
 */
public interface SimpleActionView extends IView {
    void onCancel();

    void showTitle(String title);
}
