/*
 * Deletes an activity log, locally or through the server depending on connectivity and on whether
 * the log exists only in the local store. canDelete checks the same condition that deleteLog uses
 * to choose a path, except that deleteLog also falls back to the local store when offline, so a
 * caller can check first and then delete. Both paths report to the view through onDeleteConfirmed
 * or showDeleteError.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.ActivityLog;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.service.ActivityLogService;
import org.dradera.dofeparticipant.persistence.ActivityLogStore;
import org.dradera.dofeparticipant.presenter.view.ConfirmView;
import org.dradera.dofeparticipant.util.ConnectivityUtils;

public class ActivityLogDeletePresenter extends BasePresenter<ConfirmView> {
    /**
     * The store's boolean result picks the view callback, so a log missing from the store is
     * reported as a delete error.
     */
    private void deleteFromCache(ActivityLog log) {
        if (ActivityLogStore.getInstance().deleteLog(log.getId())) {
            getView().onDeleteConfirmed();
        } else {
            getView().showDeleteError(App.getContext().getString(R.string.snackbar_post_delete_error));
        }
    }

    /**
     * True when online, or when the log exists only in the local store. So an offline delete is
     * allowed only for logs the server has never seen.
     */
    public boolean canDelete(ActivityLog log) {
        return ConnectivityUtils.isOnline() || ActivityLogStore.getInstance().isLocalOnly(log.getId());
    }

    public void deleteLog(final ActivityLog log) {
        // Offline, or a log that was never synced: remove it only from the local store
        if (!ConnectivityUtils.isOnline() || ActivityLogStore.getInstance().isLocalOnly(log.getId())) {
            deleteFromCache(log);
        } else {
            // Online delete of a synced log goes to the server alone. This path does not call
            // ActivityLogStore, so the local store is left as it is.
            ApiClient.getInstance().createService(ActivityLogService.class)
                    .deleteActivityLog(log.getId())
                    .enqueue(new ApiCallback<CompletionStageResult>() {
                @Override
                public void onError(ApiError error) {
                    ActivityLogDeletePresenter.this.getView().showDeleteError(error.getUserMessage());
                }

                @Override
                public void onSuccess(CompletionStageResult returnedObject) {
                    ActivityLogDeletePresenter.this.getView().onDeleteConfirmed();
                }
            });
        }
    }
}
