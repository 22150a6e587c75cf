/*
 * Loads a single residential project, including its customisations, for a content view. The
 * project id comes from the creation arguments. createCall builds the request for that id.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.service.ResidentialProjectService;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

public class ResidentialProjectLoader extends SingleDataPresenter<ResidentialProject, ContentView<ResidentialProject>> {
    /**
     * Boxed, and null until onCreate runs. getLong then stores 0 if the argument is missing.
     */
    private Long residentialProjectId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        residentialProjectId = arguments.getLong("ARG_RESIDENTIAL_PROJECT_ID");
    }

    @Override
    protected Call<ResidentialProject> createCall() {
        return ApiClient.getInstance().createService(ResidentialProjectService.class)
                .getResidentialProject(residentialProjectId, "APPEND_CUSTOMIZATIONS", null, null);
    }
}
