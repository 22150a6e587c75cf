package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.AjParticipantEvent;

/**
 * The event can arrive through showEvent or the inherited showData. Both take an
 * AjParticipantEvent.
 */
public interface ParticipantEventLoadView extends ContentView<AjParticipantEvent> {

    void setLoading(boolean isLoading);

    void showError(String error);

    void showEvent(AjParticipantEvent model);
}
