package org.dradera.dofeparticipant.presenter;

import java.util.ArrayList;

import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAssessmentRequest;
import org.dradera.dofeparticipant.api.model.CompletionBodyParam;
import org.dradera.dofeparticipant.api.service.AjParticipantEventService;
import org.dradera.dofeparticipant.api.service.AjParticipantEventSignoffService;
import org.dradera.dofeparticipant.presenter.base.UploadPresenter;
import org.dradera.dofeparticipant.presenter.view.ParticipantEventView;

/**
 * Adds the participant's observations and photos to a journey, then sends it for approval.
 */
public class AddAjPostPresenter extends BasePresenter<ParticipantEventView> {

    private AjParticipantEvent event;
    private String pendingObservations;

    private void showError(String message) {
        getView().setProgress(false);
        getView().showError(message);
    }

    /**
     * Uploads the photos, then adds them with the observations to the event. The view gets the
     * saved event to offer sending it for approval.
     */
    public void sendPost(AjParticipantEvent event, ArrayList<PhotoItem> photos, String observations) {
        this.event = event;
        getView().setProgress(true);
        UploadPresenter.uploadFiles(photos, urls -> ApiClient.getInstance().createService(AjParticipantEventService.class)
                .addCompletion(event.getId(), new CompletionBodyParam().observations(observations).fileUrls(urls))
                .enqueue(new ApiCallback<AjParticipantEvent>() {
                    @Override
                    public void onSuccess(AjParticipantEvent saved) {
                        AddAjPostPresenter.this.event = saved;
                        getView().setProgress(false);
                        getView().showEventSaved(saved, true);
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error.getUserMessage());
                    }
                }), this::showError);
    }

    /**
     * Asks the journey's assessor (or supervisor) to assess it, with the observations as the note.
     */
    public void sendForApproval(Long eventId, String observations) {
        getView().setProgress(true);
        ApiClient.getInstance().createService(AjParticipantEventSignoffService.class)
                .requestAssessment(eventId, new AjParticipantEventAssessmentRequest().note(observations))
                .enqueue(new ApiCallback<AjParticipantEvent>() {
                    @Override
                    public void onSuccess(AjParticipantEvent sent) {
                        getView().setProgress(false);
                        getView().showEventSent(sent);
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error.getUserMessage());
                    }
                });
    }

    /**
     * Whether the journey already has a positive assessment, so the participant need not bring
     * one.
     */
    public boolean isAssessed() {
        return Boolean.TRUE.equals(event.getIsAssessmentPositive());
    }

    /**
     * The observations held while the assessor's details are being entered.
     */
    public String getPendingObservations() {
        return pendingObservations;
    }

    public void setPendingObservations(String pendingObservations) {
        this.pendingObservations = pendingObservations;
    }
}
