/*
 * Fetches a single award by the id given to setAwardId, passing ADVENTUROUS_JOURNEYS,
 * AJ_PREP_TRAINING and AWARD_LEVEL with the request, for a content view.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

public class AwardDetailPresenter extends SingleDataPresenter<Award, ContentView<Award>> {

    /**
     * Must be set before createCall runs; a null id is passed on unchanged.
     */
    private Long awardId;

    @Override
    protected Call<Award> createCall() {
        AwardsApi api = ApiClient.getInstance().createService(AwardsApi.class);
        return api.getAward(awardId, "ADVENTUROUS_JOURNEYS,AJ_PREP_TRAINING,AWARD_LEVEL", null, null);
    }

    public void setAwardId(Long awardId) {
        this.awardId = awardId;
    }
}
