package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.ApiError;

/**
 * Two outcomes: an empty state, or a failure given as an ApiError.
 */
public interface ErrorView extends IView {
    void showEmptyState();

    void showApiError(ApiError error);
}
