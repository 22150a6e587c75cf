/*
 * Base for presenters whose view shows build info. loadBuildInfo fetches it from VersionService
 * and passes either the result or the error's user message to the view. Nothing is kept, so each
 * call makes a new request.
 */
package org.dradera.dofeparticipant.presenter.base;

import org.dradera.dofeparticipant.presenter.BasePresenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.BuildInfoWrapper;
import org.dradera.dofeparticipant.api.service.VersionService;
import org.dradera.dofeparticipant.presenter.view.BuildInfoBaseView;

public abstract class BuildInfoPresenter<VIEW extends BuildInfoBaseView> extends BasePresenter<VIEW> {

    /**
     * Each reply ends in exactly one view call: showBuildInfo on success or showBuildInfoLoadError
     * on failure.
     */
    public void loadBuildInfo() {
        ApiClient.getInstance().createService(VersionService.class).getVersion()
                .enqueue(new ApiCallback<BuildInfoWrapper>() {
                    @Override
                    public void onSuccess(BuildInfoWrapper buildInfo) {
                        getView().showBuildInfo(buildInfo);
                    }

                    @Override
                    public void onError(ApiError error) {
                        getView().showBuildInfoLoadError(error.getUserMessage());
                    }
                });
    }
}
