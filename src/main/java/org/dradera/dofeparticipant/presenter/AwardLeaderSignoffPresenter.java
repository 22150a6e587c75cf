/*
 * Backs an award leader's signoff of one award. createCall fetches the organization whose id
 * LocalStore holds, loadAwardForSignoff fetches the award again and passes it to showSignOff, and
 * submitLeaderSignoff moves that award on with the leader's PIN. Both award calls read the award
 * field set in onCreate, so onCreate must run first. Errors from either award call go to
 * showOrganizationError.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.Organization;
import org.dradera.dofeparticipant.api.model.StringValueBody;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.api.service.OrganizationsApi;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.OrganizationView;

import retrofit2.Call;

public class AwardLeaderSignoffPresenter extends SingleDataPresenter<Organization, OrganizationView> {

    private Award award;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // The arguments must hold an Award under ARG_AWARD; only its id is used later.
        award = (Award)arguments.getSerializable("ARG_AWARD");
    }

    @Override
    protected Call<Organization> createCall() {
        // The organization comes from the stored organization id, not from the award.
        LocalStore store = LocalStore.getInstance();
        return ApiClient.getInstance()
                .createService(OrganizationsApi.class)
                .getOrganization(store.getOrganizationId(), null, null, null);
    }

    /**
     * The award whole, its residential project included: the one in the arguments may come
     * without it.
     */
    public void loadAwardForSignoff() {
        AwardsApi awards = ApiClient.getInstance().createService(AwardsApi.class);
        // The fetched award is only handed to the view. The award field keeps the one from the
        // arguments, and later calls use its id.
        awards.getAward(award.getId(), "RESIDENTIAL_PROJECT", null, null).enqueue(new ApiCallback<Award>() {
            @Override
            public void onSuccess(Award wholeAward) {
                getView().showSignOff(wholeAward);
            }

            @Override
            public void onError(ApiError error) {
                getView().showOrganizationError(error.getUserMessage());
            }
        });
    }

    /**
     * No loading state is set and the PIN is sent as given, with no check for empty.
     */
    public void submitLeaderSignoff(String pin) {
        AwardsApi awards = ApiClient.getInstance().createService(AwardsApi.class);
        StringValueBody body = new StringValueBody();
        body.setValue(pin);
        // The PIN is sent as the body value of a change to the LEADER_SIGNOFF state. The updated
        // award goes to showAwardSignedOff, and errors go to the organization error display.
        awards.changeState(award.getId(), body, "LEADER_SIGNOFF", null,null).enqueue(new ApiCallback<Award>() {
            @Override
            public void onSuccess(Award updatedAward) {
                getView().showAwardSignedOff(updatedAward);
            }

            @Override
            public void onError(ApiError error) {
                getView().showOrganizationError(error.getUserMessage());
            }
        });
    }
}
