/*
 * Fetches a residential project with its customisations and remembers the award configuration
 * found inside it. The whole project is then handed to the view. The configuration stays in this
 * presenter, where callers can read or replace it through the getter and setter.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AwardConfiguration;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.service.ResidentialProjectService;
import org.dradera.dofeparticipant.presenter.view.ResidentialProjectListView;

public class AwardConfigurationPresenter extends BasePresenter<ResidentialProjectListView> {
    /**
     * Starts as null. It keeps its last value when a later fetch returns no configuration, so it
     * is only cleared through setConfiguration.
     */
    private AwardConfiguration configuration = null;

    public void loadConfiguration(long projectId) {
        ApiClient.getInstance().createService(ResidentialProjectService.class)
                .getResidentialProject(projectId, "APPEND_CUSTOMIZATIONS", null, null)
                .enqueue(new ApiCallback<ResidentialProject>() {
                    @Override
                    public void onError(ApiError error) {
                        AwardConfigurationPresenter.this.getView().showProjectListError(error.getUserMessage());
                    }

                    @Override
                    public void onSuccess(ResidentialProject object) {
                        // Each link in the project to award to configuration may be null, so the
                        // field is set only when all three are present. The view still receives
                        // the project, even a null one.
                        if (object != null && object.getAward() != null && object.getAward().getConfiguration() != null) {
                            configuration = object.getAward().getConfiguration();
                        }
                        AwardConfigurationPresenter.this.getView().showProjectList(object);
                    }
                });
    }

    /**
     * Returns null until a load with a configuration succeeds or a caller sets one.
     */
    public AwardConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(AwardConfiguration configuration) {
        this.configuration = configuration;
    }
}
