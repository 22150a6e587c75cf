/*
 * Loads the logged-in participant's award through the SingleDataPresenter base and lets the
 * participant ask for an activity to be assessed. After a successful request, reload fetches the
 * award again so the view shows the activity's new state. A failed request reports the server's
 * message through the view's load error instead.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.ActivityAssessmentRequest;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.service.ActivityWorkflowService;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

/**
 * The logged-in participant's award with its activities and residential project.
 */
public class ParticipantAwardPresenter extends SingleDataPresenter<Award, ContentView<Award>> {

    @Override
    protected Call<Award> createCall() {
        // The award id is read from LocalStore each time the call is built. The third argument
        // asks for activities, residential project and award level to be embedded in the award.
        return ApiClient.getInstance().createService(AwardsApi.class)
                .getAward(LocalStore.getInstance().getAwardId(), "ACTIVITIES,RESIDENTIAL_PROJECT,AWARD_LEVEL", null, null);
    }

    /** Sends a finished activity to its assessor, then shows the award again. */
    public void requestAssessment(Long activityId, String note) {
        ApiClient.getInstance().createService(ActivityWorkflowService.class)
                .requestAssessment(activityId, new ActivityAssessmentRequest().note(note)).enqueue(new ApiCallback<ActivityData>() {
                    @Override
                    public void onSuccess(ActivityData sent) {
                        // The returned activity is not used directly; the whole award is fetched
                        // again instead.
                        reload();
                    }

                    @Override
                    public void onError(ApiError error) {
                        // A refused or failed request shows the server's message and leaves the
                        // award unreloaded.
                        getView().showLoadError(error.getUserMessage());
                    }
                });
    }
}
