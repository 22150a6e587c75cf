/*
 * Sends a journey's award-leader signoff request that carries only a note and no report photos,
 * then hands the event from the reply to an EventDetailView. The loading state is switched on
 * before the request and off in both callbacks, so either reply ends it.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAwardLeaderSignoffRequest;
import org.dradera.dofeparticipant.api.service.AjParticipantEventSignoffService;
import org.dradera.dofeparticipant.presenter.view.EventDetailView;

public class ApprovalPresenter extends BasePresenter<EventDetailView> {

    /**
     * Asks the award leader to sign off the journey, with the note; the view gets the event back.
     */
    public void submit(Long eventId, String note) {
        getView().setLoading(true);
        // Only the note is set on the request body, unlike the upload-based signoff that also
        // attaches report photo URLs.
        ApiClient.getInstance().createService(AjParticipantEventSignoffService.class)
                .requestAwardLeaderSignoff(eventId, new AjParticipantEventAwardLeaderSignoffRequest().note(note))
                .enqueue(new ApiCallback<AjParticipantEvent>() {
                    @Override
                    public void onSuccess(AjParticipantEvent event) {
                        getView().setLoading(false);
                        getView().showEventDetail(event);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Loading is cleared before the error text is shown, as on the success
                        // path, so the message never appears under a running indicator.
                        getView().setLoading(false);
                        getView().showError(error.getUserMessage());
                    }
                });
    }
}
