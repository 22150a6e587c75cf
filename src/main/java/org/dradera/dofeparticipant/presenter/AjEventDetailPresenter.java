/*
 * Loads one Aj event for a content view. onCreate takes the event passed in the arguments, and
 * createCall builds the request that fetches it again by its id with PARTICIPANT_PERSON,
 * PARTICIPANT_EVENTS and AWARD_LEVEL.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.service.AjEventService;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

public class AjEventDetailPresenter extends SingleDataPresenter<AjEvent, ContentView<AjEvent>> {

    private AjEvent event;

    @Override
    public void onCreate(Bundle arguments, Bundle state) {
        super.onCreate(arguments, state);
        // The arguments must hold an AjEvent under BUNDLE_AJ_EVENT, and onCreate must run before
        // createCall, which reads its id.
        event = (AjEvent)arguments.getSerializable("BUNDLE_AJ_EVENT");
    }

    @Override
    protected Call<AjEvent> createCall() {
        return ApiClient.getInstance().createService(AjEventService.class).getAjEvent(event.getId(), "PARTICIPANT_PERSON,PARTICIPANT_EVENTS,AWARD_LEVEL", null, null);
    }
}
