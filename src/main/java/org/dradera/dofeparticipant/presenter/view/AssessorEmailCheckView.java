/*
 * Receives the result of checking whether an assessor email is available, or an error message
 * about that email.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.CheckAssessorEmailAvailabilityResponse;

public interface AssessorEmailCheckView {
    void onEmailAvailabilityChecked(CheckAssessorEmailAvailabilityResponse response);

    void showEmailError(String message);
}
