/*
 * Shows one ResidentialProject, with a loading toggle and a general error message.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ResidentialProject;

public interface ResidentialProjectView extends IView {
    void setLoading(boolean isLoading);

    void showError(String error);

    void showProject(ResidentialProject residentialProject);
}
