/*
 * Screen callbacks for activity logs: their photos as PhotoItem entries, a single log, the saved
 * log with an updatePrevious flag, a loading toggle and an error message.
 */
package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.api.model.ActivityLog;

public interface ActivityLogView extends IView {
    void showActivityLogs(List<PhotoItem> photos);

    void showActivityLog(ActivityLog activityLog);

    void showActivityLogSaved(ActivityLog activityLog, boolean updatePrevious);

    void setLoading(boolean isLoading);

    void showError(String error);
}
