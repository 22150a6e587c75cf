/*
 * Approves or rejects a residential project, and separately approves or rejects its award leader
 * sign-off. The four public methods map to two private senders, one per endpoint, that differ only
 * in the service and body type. Both senders switch the view to loading first and hand the
 * approved flag to createResultCallback.
 */
package org.dradera.dofeparticipant.presenter;

import android.text.TextUtils;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ResidentialProjectApprovalResponse;
import org.dradera.dofeparticipant.api.model.ResidentialProjectAwardLeaderSignoffResponse;
import org.dradera.dofeparticipant.api.service.ResidentialProjectService;
import org.dradera.dofeparticipant.api.service.ResidentialProjectSignoffService;
import org.dradera.dofeparticipant.presenter.view.LoadingView;

public class ResidentialProjectApprovalPresenter extends BasePresenter<LoadingView> {
    /**
     * Approvals always send a null note.
     */
    public void approve(long residentialProjectId) {
        sendApproval(residentialProjectId, true, null);
    }

    public void approveSignoff(long residentialProjectId) {
        sendSignoffApproval(residentialProjectId, true, null);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. Either way, no note is sent instead of
     * an empty one.
     */
    public void reject(long residentialProjectId, String rejectionNote) {
        sendApproval(residentialProjectId, false, TextUtils.isEmpty(rejectionNote) ? null : rejectionNote);
    }

    public void rejectSignoff(long residentialProjectId, String rejectionNote) {
        sendSignoffApproval(residentialProjectId, false, TextUtils.isEmpty(rejectionNote) ? null : rejectionNote);
    }

    /**
     * Loading is switched on before the request. The approved flag is also given to
     * createResultCallback.
     */
    private void sendApproval(long projectId, boolean approved, String note) {
        getView().setLoading(true);
        ResidentialProjectApprovalResponse body = new ResidentialProjectApprovalResponse();
        body.setApproved(approved);
        body.setNote(note);

        ApiClient.getInstance().createService(ResidentialProjectService.class)
                .approveResidentialProject(projectId, body)
                .enqueue(createResultCallback(approved));
    }

    /**
     * The sign-off counterpart of sendApproval. It builds the award leader sign-off body and posts
     * it through the sign-off service with a fixed false third argument.
     */
    private void sendSignoffApproval(long projectId, boolean approved, String note) {
        getView().setLoading(true);
        ResidentialProjectAwardLeaderSignoffResponse body = new ResidentialProjectAwardLeaderSignoffResponse();
        body.setApproved(approved);
        body.setNote(note);

        ApiClient.getInstance().createService(ResidentialProjectSignoffService.class)
                .submitAwardLeaderSignoff(projectId, body, false)
                .enqueue(createResultCallback(approved));
    }

}
