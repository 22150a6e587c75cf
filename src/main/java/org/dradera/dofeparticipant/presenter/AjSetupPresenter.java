package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.service.AjParticipantEventService;
import org.dradera.dofeparticipant.presenter.view.EventDetailView;

/**
 * Sets up a participant's journey (a SETUP participant event with its AJ event) and so sends it to
 * the award leader for approval; the view gets the event back.
 */
public class AjSetupPresenter extends BasePresenter<EventDetailView> {

    public void setup(AjParticipantEvent event) {
        getView().setLoading(true);
        ApiClient.getInstance().createService(AjParticipantEventService.class).setupAjParticipantEvent(event)
                .enqueue(new ApiCallback<AjParticipantEvent>() {
                    @Override
                    public void onSuccess(AjParticipantEvent result) {
                        getView().setLoading(false);
                        getView().showEventDetail(result);
                    }

                    @Override
                    public void onError(ApiError error) {
                        getView().setLoading(false);
                        getView().showError(error.getUserMessage());
                    }
                });
    }
}
