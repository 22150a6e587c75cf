package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.StringValueBody;
import org.dradera.dofeparticipant.api.service.PasswordsApi;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;

/**
 * Asks the server to send a password reset to the user (username or email address). The view
 * leaves on success (onActionSucceeded) or shows the server's message (showActionError).
 */
public class PasswordResetPresenter extends BasePresenter<SimpleActionView> {

    public void requestReset(String username) {
        StringValueBody body = new StringValueBody();
        body.setValue(username);
        ApiClient.getInstance().createService(PasswordsApi.class).requestPasswordReset(body)
                .enqueue(new ApiCallback<CompletionStageResult>() {
                    @Override
                    public void onSuccess(CompletionStageResult result) {
                        getView().onActionSucceeded();
                    }

                    @Override
                    public void onError(ApiError error) {
                        getView().showActionError(error.getUserMessage());
                    }
                });
    }
}
