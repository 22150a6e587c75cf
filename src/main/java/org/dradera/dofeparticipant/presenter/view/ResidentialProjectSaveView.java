package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ResidentialProject;

/**
 * Covers saving a residential project. The project details and the saved result use separate
 * callbacks.
 */
public interface ResidentialProjectSaveView extends IView {
    void showProjectSaved(ResidentialProject residentialProject, boolean updatePrevious);

    void setLoading(boolean isLoading);

    void showError(String error);

    void showProjectDetails(ResidentialProject residentialProject);
}
