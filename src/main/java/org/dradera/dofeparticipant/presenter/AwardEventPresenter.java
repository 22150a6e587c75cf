/*
 * Loads one Aj event for a content view. onCreate reads its id from the arguments, and createCall
 * fetches it with AWARD_LEVEL and CATEGORY.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.service.AjEventService;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

public class AwardEventPresenter extends SingleDataPresenter<AjEvent, ContentView<AjEvent>> {

    private Long eventId;

    @Override
    public void onCreate(Bundle arguments, Bundle state) {
        super.onCreate(arguments, state);
        // getLong returns 0 when the key is missing, so the request would then ask for event 0
        // instead of failing here.
        eventId = arguments.getLong("ARG_AJ_EVENT_ID");
    }

    @Override
    protected Call<AjEvent> createCall() {
        return ApiClient.getInstance()
                .createService(AjEventService.class)
                .getAjEvent(eventId, "AWARD_LEVEL,CATEGORY", null, null);
    }
}
