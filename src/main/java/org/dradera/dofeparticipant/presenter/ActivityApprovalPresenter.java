/*
 * Sends a reviewer's approval or rejection of an activity to the server. Both public methods go
 * through submitApproval, which turns the loading state on, builds an ActivityApprovalResponse
 * with the flag and note, and enqueues it with the callback from createResultCallback for that
 * flag.
 */
package org.dradera.dofeparticipant.presenter;

import android.text.TextUtils;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ActivityApprovalResponse;
import org.dradera.dofeparticipant.api.service.ActivityService;
import org.dradera.dofeparticipant.presenter.view.DetailsView;

public class ActivityApprovalPresenter extends BasePresenter<DetailsView> {

    private void submitApproval(long activityId, boolean approved, String note) {
        getView().setLoading(true);
        ActivityApprovalResponse approval = new ActivityApprovalResponse();
        approval.setApproved(approved);
        approval.setNote(note);

        ActivityService service = ApiClient.getInstance().createService(ActivityService.class);
        service.approveActivity(activityId, approval).enqueue(createResultCallback(approved));
    }

    public void approve(long activityId) {
        submitApproval(activityId, true, null);
    }

    public void reject(long activityId, String note) {
        // An empty or null note is sent as null, and approve always sends null, so the request
        // never carries an empty string.
        if (TextUtils.isEmpty(note)) {
            note = null;
        }

        submitApproval(activityId, false, note);
    }
}
