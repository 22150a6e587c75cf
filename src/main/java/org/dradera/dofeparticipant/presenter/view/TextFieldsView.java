package org.dradera.dofeparticipant.presenter.view;

/**
 * Opens or downloads the guides and documents, and shows the privacy policy, each with its error.
 */
public interface TextFieldsView extends IView {

    void openDocument(String url);

    void downloadDocument(String url);

    void showDocumentError(String error);

    void showPrivacyPolicyError(String error);

    void showPrivacyPolicy(String html);
}
