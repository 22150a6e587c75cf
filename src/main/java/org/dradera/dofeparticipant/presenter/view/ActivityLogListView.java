/*
 * Receives a list of ActivityLog entries, either through the inherited showData or through
 * showActivityLogList.
 */
package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

import org.dradera.dofeparticipant.api.model.ActivityLog;

public interface ActivityLogListView extends ContentView<List<ActivityLog>> {

    void showActivityLogList(List<ActivityLog> activityLogs);
}
