/*
 * Sends a password change for one person as a request holding the current and the new password,
 * and reports the outcome to an ErrorView. No loading state is set. The passwords go out without
 * any check here, so an empty or unchanged new password is left to the server to refuse.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.PasswordChangeRequest;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.api.service.PersonService;
import org.dradera.dofeparticipant.presenter.view.ErrorView;


public class PasswordChangePresenter extends BasePresenter<ErrorView> {

    public void changePassword(long personId, String oldPass, String newPass) {
        // Both passwords are copied into the request as given, with no trimming or comparison.
        PasswordChangeRequest request = new PasswordChangeRequest();
        request.setCurrentPassword(oldPass);
        request.setNewPassword(newPass);

        PersonService personService = ApiClient.getInstance().createService(PersonService.class);
        // The returned person is not used. A success only reports the change, and the whole
        // error goes to showApiError.
        personService.changePassword(personId, request).enqueue(new ApiCallback<Person>() {
            @Override
            public void onSuccess(Person person) {
                getView().showPasswordChanged();
            }

            @Override
            public void onError(ApiError error) {
                getView().showApiError(error);
            }
        });
    }
}
