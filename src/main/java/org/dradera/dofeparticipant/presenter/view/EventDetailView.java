/*
 * Shows one AjParticipantEvent in detail, with a loading toggle and an error message.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.AjParticipantEvent;

public interface EventDetailView extends IView {
    void setLoading(boolean isLoading);

    void showError(String error);

    void showEventDetail(AjParticipantEvent model);
}
