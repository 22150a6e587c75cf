/*
 * An Organization arrives through showData; other callbacks report an organization error, an award
 * that was signed off, and an award shown for sign-off.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.Organization;

public interface OrganizationView extends ContentView<Organization> {


    void showOrganizationError(String error);

    void showAwardSignedOff(Award award);

    void showSignOff(Award award);
}
