/*
 * Shows an ApiError and declares onRetry as the callback for trying again.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.ApiError;

public interface ErrorPageView extends IView {
    void onRetry();

    void showApiError(ApiError apiError);
}
