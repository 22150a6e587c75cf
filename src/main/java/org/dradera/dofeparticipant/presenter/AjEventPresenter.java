package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.service.AjParticipantEventService;
import org.dradera.dofeparticipant.presenter.view.EventEditView;

import j.a.c.b;

/**
 * Loads one participant event, with its AJ event and appended customizations, each time loadEvent
 * is called.
 */
public class AjEventPresenter extends b<EventEditView> {
    public void loadEvent(long eventId) {
        ApiClient.getInstance()
                .createService(AjParticipantEventService.class)
                .getAjParticipantEvent(eventId, "AJ_EVENT,APPEND_CUSTOMIZATIONS", null, null)
                .Q(new ApiCallback<AjParticipantEvent>() {

                    @Override
                    public void onError(ApiError error) {
                        // A failure shows only the error's user message; a success shows the event
                        // card.
                        d().showEventError(error.getUserMessage());
                    }

                    @Override
                    public void onSuccess(AjParticipantEvent event) {
                        d().showEventCard(event);
                    }
                });
    }
}
