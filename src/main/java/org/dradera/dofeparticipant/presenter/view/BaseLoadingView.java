/*
 * Loading and refreshing toggles plus an error message, shared by several views in this package.
 */
package org.dradera.dofeparticipant.presenter.view;

public interface BaseLoadingView extends IView {
    void setLoading(boolean loading);

    void setRefreshing(boolean isRefreshing);

    void showError(String error);
}
