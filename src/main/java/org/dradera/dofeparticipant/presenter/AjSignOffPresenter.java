package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAwardLeaderSignoffRequest;
import org.dradera.dofeparticipant.api.service.AjParticipantEventSignoffService;
import org.dradera.dofeparticipant.presenter.base.UploadPresenter;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;

import retrofit2.Call;

/**
 * Asks the award leader to sign off journey parentId, sending the note (description) and the
 * uploaded pages of the assessor's report.
 */
public class AjSignOffPresenter extends UploadPresenter<AjParticipantEvent, GenericResultView<AjParticipantEvent>> {
    @Override
    protected Call<AjParticipantEvent> createCall() {
        return ApiClient.getInstance().createService(AjParticipantEventSignoffService.class)
                .requestAwardLeaderSignoff(parentId, new AjParticipantEventAwardLeaderSignoffRequest().note(description).urlAssessorReportPhotos(uploadedUrls));
    }
}
