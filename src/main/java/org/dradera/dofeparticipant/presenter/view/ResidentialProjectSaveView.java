package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ResidentialProject;

/**
 * Saving a residential project and sending it for approval. Saved and sent projects use separate
 * callbacks.
 */
public interface ResidentialProjectSaveView extends IView {
    void showProjectSaved(ResidentialProject residentialProject, boolean updatePrevious);

    void setLoading(boolean isLoading);

    void showError(String error);

    void showProjectSent(ResidentialProject residentialProject);
}
