/*
 * Loads an Aj participant event and saves its aim. setEventId must be called before createCall
 * builds the fetch request. submitAim takes its own id, turns the loading state on and sends the
 * aim. Each of its two outcomes goes through a private helper that turns loading off before the
 * view shows the saved event or the error message.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAim;
import org.dradera.dofeparticipant.api.service.AjParticipantEventService;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ParticipantEventLoadView;

import retrofit2.Call;

public class AjParticipantEventPresenter extends SingleDataPresenter<AjParticipantEvent, ParticipantEventLoadView> {

    /**
     * Null until setEventId is called; createCall passes it on as it is.
     */
    private Long eventId;

    @Override
    protected Call<AjParticipantEvent> createCall() {
        return ApiClient.getInstance()
                .createService(AjParticipantEventService.class)
                .getAjParticipantEvent(eventId,"AJ_EVENT,APPEND_CUSTOMIZATIONS", null, null);
    }

    /**
     * Uses the id passed in rather than the eventId field, so it does not depend on setEventId
     * having been called.
     */
    public void submitAim(Long eventId, String aim) {
        getView().setLoading(true);
        AjParticipantEventService service = ApiClient.getInstance().createService(AjParticipantEventService.class);
        AjParticipantEventAim eventAim = new AjParticipantEventAim();
        eventAim.aim(aim);
        service.editAim(eventId, eventAim).enqueue(new ApiCallback<AjParticipantEvent>() {
            @Override
            public void onSuccess(AjParticipantEvent event) {
                onAimSaved(event);
            }

            @Override
            public void onError(ApiError error) {
                showError(error.getUserMessage());
            }
        });
    }

    private void showError(String userMessage) {
        getView().setLoading(false);
        getView().showError(userMessage);
    }

    private void onAimSaved(AjParticipantEvent event) {
        getView().setLoading(false);
        getView().showAimSaved(event);
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }
}
