package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ActivityUploadPaperAssessment;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.service.ActivityWorkflowService;
import org.dradera.dofeparticipant.presenter.base.UploadPresenter;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;

import retrofit2.Call;

/**
 * Sends the uploaded pages of the paper assessor's report of activity parentId with the note
 * (description), which asks the award leader to sign it off.
 */
public class ActivitySignOffPresenter extends UploadPresenter<CompletionStageResult, GenericResultView<CompletionStageResult>> {
    @Override
    protected Call<CompletionStageResult> createCall() {
        return ApiClient.getInstance().createService(ActivityWorkflowService.class)
                .uploadPaperAssessment(parentId, new ActivityUploadPaperAssessment().note(description).urlAssessorReportPhotos(uploadedUrls));
    }
}
