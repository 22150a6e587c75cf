/*
 * Shows an AjParticipantEvent as a card, or an error message for that event.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.AjParticipantEvent;

public interface EventEditView extends IView {

    void showEventCard(AjParticipantEvent event);

    void showEventError(String error);
}
