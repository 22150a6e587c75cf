/*
 * Builds the award leader sign-off request for a residential project from state inherited from
 * UploadPresenter. That state is the entered text as the note and the uploaded URLs as the
 * assessor report photos, posted for the parent id.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.model.ResidentialProjectAwardLeaderSignoffRequest;
import org.dradera.dofeparticipant.api.service.ResidentialProjectSignoffService;
import org.dradera.dofeparticipant.presenter.base.UploadPresenter;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;

import retrofit2.Call;

public class ResidentialProjectSignoffLoader extends UploadPresenter<ResidentialProject, GenericResultView<ResidentialProject>> {
    @Override
    protected Call<ResidentialProject> createCall() {
        ResidentialProjectSignoffService api = ApiClient.getInstance().createService(ResidentialProjectSignoffService.class);
        ResidentialProjectAwardLeaderSignoffRequest body = new ResidentialProjectAwardLeaderSignoffRequest();
        // description, uploadedUrls and parentId are inherited fields. Whatever values they hold
        // when createCall runs are the ones sent.
        body.note(description);
        body.urlAssessorReportPhotos(uploadedUrls);
        return api.requestAwardLeaderSignoff(parentId, body);
    }
}
