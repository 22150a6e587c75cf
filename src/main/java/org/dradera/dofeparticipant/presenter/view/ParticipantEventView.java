package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.AjParticipantEvent;

/**
 * The participant event once its completion is saved (with an updateList flag) or it is sent
 * for assessment.
 */
public interface ParticipantEventView extends IView {

    void setProgress(boolean isLoading);

    void showEventSaved(AjParticipantEvent event, boolean updateList);

    void showError(String error);

    void showEventSent(AjParticipantEvent event);
}
