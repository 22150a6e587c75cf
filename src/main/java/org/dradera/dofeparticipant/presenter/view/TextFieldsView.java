package org.dradera.dofeparticipant.presenter.view;

/**
 * One error callback per form field, so each field reports its own message.
 */
public interface TextFieldsView extends IView {

    void showFirstNameError(String firstNameError);

    void showLastNameError(String lastNameError);

    void showPhoneError(String phoneError);

    void showAddressError(String addressError);

    void showPostcodeError(String postcodeError);
}
