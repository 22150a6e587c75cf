package org.dradera.dofeparticipant.presenter.view;

/**
 * A minimal view with a title to display and a cancel callback.
 */
public interface SimpleActionView extends j.a.c.c {
    void onCancel();

    void showTitle(String title);
}
