package org.dradera.dofeparticipant.presenter;

import java.util.ArrayList;

import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.CompletionBodyParam;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.model.ResidentialProjectAssessmentRequest;
import org.dradera.dofeparticipant.api.service.ResidentialProjectService;
import org.dradera.dofeparticipant.api.service.ResidentialProjectSignoffService;
import org.dradera.dofeparticipant.presenter.base.UploadPresenter;
import org.dradera.dofeparticipant.presenter.view.ResidentialProjectSaveView;

/**
 * Adds the participant's observations and photos to a residential project, then sends it for
 * approval.
 */
public class AddRpPostPresenter extends BasePresenter<ResidentialProjectSaveView> {

    private ResidentialProject project;
    private String pendingMessage;

    private void showError(String message) {
        getView().setLoading(false);
        getView().showError(message);
    }

    /**
     * Uploads the photos, then adds them with the observations to the project. The view gets the
     * saved project to offer sending it for approval.
     */
    public void addPost(ResidentialProject project, ArrayList<PhotoItem> photos, String observations) {
        this.project = project;
        getView().setLoading(true);
        UploadPresenter.uploadFiles(photos, urls -> ApiClient.getInstance().createService(ResidentialProjectService.class)
                .addCompletion(project.getId(), new CompletionBodyParam().observations(observations).fileUrls(urls))
                .enqueue(new ApiCallback<ResidentialProject>() {
                    @Override
                    public void onSuccess(ResidentialProject saved) {
                        AddRpPostPresenter.this.project = saved;
                        getView().setLoading(false);
                        getView().showProjectSaved(saved, true);
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error.getUserMessage());
                    }
                }), this::showError);
    }

    /**
     * Asks the project's assessor to assess it, with the message as the note.
     */
    public void sendToApproval(String message) {
        getView().setLoading(true);
        ApiClient.getInstance().createService(ResidentialProjectSignoffService.class)
                .requestAssessment(project.getId(), new ResidentialProjectAssessmentRequest().note(message))
                .enqueue(new ApiCallback<ResidentialProject>() {
                    @Override
                    public void onSuccess(ResidentialProject sent) {
                        getView().setLoading(false);
                        getView().showProjectSent(sent);
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error.getUserMessage());
                    }
                });
    }

    /**
     * Whether the project already has a positive assessment, so the participant need not bring
     * one.
     */
    public boolean canSendToApproval() {
        return Boolean.TRUE.equals(project.getIsAssessmentPositive());
    }

    /**
     * The message held while the assessor's details are being entered.
     */
    public String getPendingMessage() {
        return pendingMessage;
    }

    public void setPendingMessage(String pendingMessage) {
        this.pendingMessage = pendingMessage;
    }
}
