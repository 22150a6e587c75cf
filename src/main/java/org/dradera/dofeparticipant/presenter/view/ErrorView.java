package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.ApiError;

/**
 * Two outcomes: the password was changed, or a failure given as an ApiError.
 */
public interface ErrorView extends IView {
    void showPasswordChanged();

    void showApiError(ApiError error);
}
