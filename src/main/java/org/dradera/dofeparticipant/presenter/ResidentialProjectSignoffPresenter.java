/*
 * Requests the award leader sign-off of a residential project with a note and no photos, then
 * shows the updated project or the error. Both outcomes go through a helper that first clears the
 * view's loading state. Nothing here sets loading on, so the caller turns it on before calling.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.model.ResidentialProjectAwardLeaderSignoffRequest;
import org.dradera.dofeparticipant.api.service.ResidentialProjectSignoffService;
import org.dradera.dofeparticipant.presenter.view.ResidentialProjectDetailView;

public class ResidentialProjectSignoffPresenter extends BasePresenter<ResidentialProjectDetailView> {
    public void signoffResidentialProject(Long projectId, String description) {
        ResidentialProjectSignoffService api = ApiClient.getInstance().createService(ResidentialProjectSignoffService.class);
        ResidentialProjectAwardLeaderSignoffRequest request = new ResidentialProjectAwardLeaderSignoffRequest();
        request.note(description);
        // Sends null photo URLs, unlike ResidentialProjectSignoffLoader, which sends the uploaded
        // URLs.
        request.urlAssessorReportPhotos(null);

        api.requestAwardLeaderSignoff(projectId, request).enqueue(new ApiCallback<ResidentialProject>() {
            @Override
            public void onError(ApiError error) {
                showError(error.getUserMessage());
            }

            @Override
            public void onSuccess(ResidentialProject residentialProject) {
                showProject(residentialProject);
            }
        });
    }

    /**
     * Loading is cleared before the error is shown, so the error is not left behind a spinner.
     */
    private void showError(String error) {
        getView().setLoading(false);
        getView().showProjectError(error);
    }

    /**
     * Shows the project returned by the sign-off request rather than fetching it again.
     */
    private void showProject(ResidentialProject residentialProject) {
        getView().setLoading(false);
        getView().showProject(residentialProject);
    }
}
