/*
 * Builds the single request whose list of the participant's awards the SingleDataPresenter base
 * loads for a ContentView of awards.
 */
package org.dradera.dofeparticipant.presenter;

import java.util.List;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

/**
 * The participant's awards with their levels and award leaders.
 */
public class AwardProfilePresenter extends SingleDataPresenter<List<Award>, ContentView<List<Award>>> {

    @Override
    protected Call<List<Award>> createCall() {
        // The comma-separated third argument asks the server to include each award's leader and
        // level. Every other filter is left null and the boolean option is false.
        return ApiClient.getInstance().createService(AwardsApi.class)
                .listAwards(null, null, "AWARD_LEADER,AWARD_LEVEL", null, null, null, false, null);
    }
}
