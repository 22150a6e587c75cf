package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.AjParticipantEvent;

/**
 * Shows one participant event, either as details with an updateList flag or on its own.
 */
public interface ParticipantEventView extends IView {

    void setProgress(boolean isLoading);

    void showEventDetails(AjParticipantEvent event, boolean updateList);

    void showError(String error);

    void showEvent(AjParticipantEvent event);
}
