package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

import org.dradera.dofeparticipant.api.model.CodeListBriefWrapper;
import org.dradera.dofeparticipant.api.model.OrganizationContact;

/**
 * Covers code list entries, an empty case, contacts and the assessor fields. setSaveEnabled and
 * setVisible take Boolean, so null is possible.
 */
public interface CodeListView extends IView {

    void showTitles(CodeListBriefWrapper titles);

    void onCodeListEmpty();

    void showCodeListError(String error);

    void refreshAssessorFields();

    void setSaveEnabled(Boolean result);

    void showWarning(String message);

    void showInfo(String message);

    void showContactList(List<OrganizationContact> organizationContacts);

    void setVisible(Boolean isVisible);

    void showContactError(String error);
}
