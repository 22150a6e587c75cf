/*
 * Shows one ResidentialProject in detail, with a loading toggle and an error for that project.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ResidentialProject;

public interface ResidentialProjectDetailView extends IView {
    void showProject(ResidentialProject project);

    void setLoading(boolean isLoading);

    void showProjectError(String error);
}
