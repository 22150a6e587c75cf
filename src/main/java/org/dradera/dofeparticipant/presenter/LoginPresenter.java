/*
 * Signs a user in. login sends the credentials; on success it stores the response as the user
 * session, gives the API client the organization id read back from the store, and tells the view.
 * A failure passes the server's message to the view instead. Nothing is stored when the call
 * fails.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.UserSession;
import org.dradera.dofeparticipant.api.model.AuthenticateResponse;
import org.dradera.dofeparticipant.api.model.LoginData;
import org.dradera.dofeparticipant.api.service.AuthenticationService;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;

public class LoginPresenter extends BasePresenter<SimpleActionView> {

    /**
     * Logs in and keeps the session; later requests go to the user's stored organization. The view
     * then leaves the login (onActionSucceeded), or shows the server's message (showActionError).
     */
    public void login(String username, String password) {
        ApiClient.getInstance().createService(AuthenticationService.class)
                .authenticate(new LoginData().username(username).password(password), null)
                .enqueue(new ApiCallback<AuthenticateResponse>() {
                    @Override
                    public void onSuccess(AuthenticateResponse response) {
                        // The session has to be stored before the next line, which reads the
                        // organization id back from LocalStore. Swapping the two lines would read
                        // the id before the new session is saved.
                        LocalStore.getInstance().setUserSession(new UserSession(response));
                        ApiClient.getInstance().setOrganizationId(LocalStore.getInstance().getOrganizationId());
                        getView().onActionSucceeded();
                    }

                    @Override
                    public void onError(ApiError error) {
                        // The session and the organization id are left as they were, and the view
                        // shows the server's user message.
                        getView().showActionError(error.getUserMessage());
                    }
                });
    }
}
