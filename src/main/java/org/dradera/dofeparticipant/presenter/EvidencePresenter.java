/*
 * Loads the photo URLs of one piece of evidence once a view is attached. onCreate reads the
 * record's id from the arguments, and whether it is a journey event. attachView uses that flag to
 * pick the service and sends the result to the matching view method. onCreate has to run before
 * attachView, because attachView relies on the two fields it sets. A failed request degrades to an
 * empty list rather than an error message.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import java.util.ArrayList;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.service.AjParticipantEventService;
import org.dradera.dofeparticipant.api.service.ResidentialProjectService;
import org.dradera.dofeparticipant.presenter.view.NameListView;

/**
 * The photos of a journey's or residential project's evidence: the view gets their URLs, for a
 * journey through showJourneyImages and for a project through showProjectImages, and none when
 * they cannot be loaded.
 */
public class EvidencePresenter extends BasePresenter<NameListView> {

    /**
     * Id of the journey event or residential project, read from BUNDLE_ID.
     */
    private long id;
    /**
     * True selects the journey event service and showJourneyImages; false selects the residential
     * project service and showProjectImages.
     */
    private boolean isAjType;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // Bundle returns 0 and false for missing keys, so a missing id requests record 0 as a
        // residential project.
        id = arguments.getLong("BUNDLE_ID");
        isAjType = arguments.getBoolean("BUNDLE_AJ_TYPE");
    }

    @Override
    public void attachView(NameListView view) {
        super.attachView(view);
        if (isAjType) {
            // The request starts here rather than in onCreate, so its result has a view to go to.
            // Attaching a view again sends another request.
            ApiClient.getInstance().createService(AjParticipantEventService.class).getAjParticipantEvent(id, null, null, null)
                    .enqueue(new ApiCallback<AjParticipantEvent>() {
                        @Override
                        public void onSuccess(AjParticipantEvent event) {
                            getView().showJourneyImages(event.getFileUrls());
                        }

                        @Override
                        public void onError(ApiError error) {
                            // The view gets an empty list, so it shows no photos instead of a
                            // message.
                            getView().showJourneyImages(new ArrayList<>());
                        }
                    });
        } else {
            ApiClient.getInstance().createService(ResidentialProjectService.class).getResidentialProject(id, null, null, null)
                    .enqueue(new ApiCallback<ResidentialProject>() {
                        @Override
                        public void onSuccess(ResidentialProject project) {
                            getView().showProjectImages(project.getFileUrls());
                        }

                        @Override
                        public void onError(ApiError error) {
                            getView().showProjectImages(new ArrayList<>());
                        }
                    });
        }
    }
}
