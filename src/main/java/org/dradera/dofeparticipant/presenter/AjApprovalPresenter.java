/*
 * Approves or rejects an Aj event in one of two separate ways: as an event approval through
 * AjEventApprovalService, or as an award leader signoff through AjParticipantEventSignoffService.
 * Each public method picks one way and a flag. The private submit methods turn the loading state
 * on, build the matching body with approved and note, and enqueue it with
 * createResultCallback(approved), so result handling depends only on that flag and not on which
 * way was taken.
 */
package org.dradera.dofeparticipant.presenter;

import android.text.TextUtils;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.AjEventApprovalResponse;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAwardLeaderSignoffResponse;
import org.dradera.dofeparticipant.api.service.AjEventApprovalService;
import org.dradera.dofeparticipant.api.service.AjParticipantEventSignoffService;
import org.dradera.dofeparticipant.presenter.view.ConfigView;

public class AjApprovalPresenter extends BasePresenter<ConfigView> {

    /**
     * The signoff is keyed by eventId and always passes false as its third argument, whatever the
     * decision.
     */
    private void submitAwardLeaderSignoff(long eventId, boolean approved, String note) {
        getView().setLoading(true);
        AjParticipantEventAwardLeaderSignoffResponse response = new AjParticipantEventAwardLeaderSignoffResponse();
        response.setApproved(approved);
        response.setNote(note);

        AjParticipantEventSignoffService service = ApiClient.getInstance().createService(AjParticipantEventSignoffService.class);
        service.submitAwardLeaderSignoff(eventId, response, false).enqueue(createResultCallback(approved));
    }

    private void submitEventApproval(final long eventId, boolean approved, String note) {
        getView().setLoading(true);

        AjEventApprovalResponse approval = new AjEventApprovalResponse();
        approval.setApproved(approved);
        approval.setNote(note);

        AjEventApprovalService service = ApiClient.getInstance().createService(AjEventApprovalService.class);
        service.approveAjEvent(eventId, approval).enqueue(createResultCallback(approved));

    }

    public void approveEvent(long eventId) {
        submitEventApproval(eventId, true, null);
    }

    public void approveAwardLeader(long eventId) {
        submitAwardLeaderSignoff(eventId, true, null);
    }

    public void rejectEvent(long eventId, String note) {
        // As in rejectAwardLeader, an empty note becomes null, so neither reject path sends an
        // empty string and both approve paths send null.
        if(TextUtils.isEmpty(note)) {
            note = null;
        }

        submitEventApproval(eventId, false, note);
    }

    public void rejectAwardLeader(final long eventId, String note) {
        if(TextUtils.isEmpty(note)) {
            note = null;
        }

        submitAwardLeaderSignoff(eventId, false, note);
    }
}
