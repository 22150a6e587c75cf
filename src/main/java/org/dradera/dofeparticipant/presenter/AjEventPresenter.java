/*
 * Fetches one Aj participant event with AJ_EVENT and APPEND_CUSTOMIZATIONS and hands it to the
 * edit view's event card, or shows the error's user message in its place.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.service.AjParticipantEventService;
import org.dradera.dofeparticipant.presenter.view.EventEditView;


public class AjEventPresenter extends BasePresenter<EventEditView> {
    public void loadEvent(long eventId) {
        // No loading state is set before or after this request; the view only hears back through
        // showEventCard or showEventError.
        ApiClient.getInstance()
                .createService(AjParticipantEventService.class)
                .getAjParticipantEvent(eventId, "AJ_EVENT,APPEND_CUSTOMIZATIONS", null, null)
                .enqueue(new ApiCallback<AjParticipantEvent>() {

                    @Override
                    public void onError(ApiError error) {
                        getView().showEventError(error.getUserMessage());
                    }

                    @Override
                    public void onSuccess(AjParticipantEvent event) {
                        getView().showEventCard(event);
                    }
                });
    }
}
