/*
 * Shows code list entries as CodeListBrief items and organization contacts, together with the
 * loading, refreshing and error callbacks inherited from BaseLoadingView.
 */
package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

import org.dradera.dofeparticipant.api.model.CodeListBrief;
import org.dradera.dofeparticipant.api.model.OrganizationContact;

public interface OrganizationContactsView extends BaseLoadingView {

    void showCodeLists(List<CodeListBrief> codeListBriefs);

    void showContacts(List<OrganizationContact> organizationContacts);
}
