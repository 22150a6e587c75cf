package org.dradera.dofeparticipant.presenter.view;

/**
 * Inherits the build info callbacks, so implementations must also display build info and its load
 * errors.
 */
public interface NavigationView2 extends BuildInfoBaseView {

    void showNavigationTitle(String title);

    void showNavigationError(String error);

    void showCount(int value);
}
