package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.AjParticipantEvent;

/**
 * The event arrives through showData, and after an aim change through showAimSaved. Both take an
 * AjParticipantEvent.
 */
public interface ParticipantEventLoadView extends ContentView<AjParticipantEvent> {

    void setLoading(boolean isLoading);

    void showError(String error);

    void showAimSaved(AjParticipantEvent event);
}
