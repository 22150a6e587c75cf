/*
 * Keeps only the id of the activity passed in the arguments and builds a Retrofit call that lists
 * that activity's logs, typed for an ActivityLogListView. createCall uses activityId, so onCreate
 * must run before it.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import java.util.List;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.ActivityLog;
import org.dradera.dofeparticipant.api.service.ActivityLogService;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ActivityLogListView;

import retrofit2.Call;

/**
 * The logs of the activity "ARG_ACTIVITY_DATA".
 */
public class ActivityLogListPresenter extends SingleDataPresenter<List<ActivityLog>, ActivityLogListView> {

    private Long activityId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // The bundle must hold an ActivityData under ARG_ACTIVITY_DATA: getSerializable returns
        // null for an absent key, and getId on it then throws.
        activityId = ((ActivityData) arguments.getSerializable("ARG_ACTIVITY_DATA")).getId();
    }

    @Override
    protected Call<List<ActivityLog>> createCall() {
        return ApiClient.getInstance().createService(ActivityLogService.class).getActivityLogs(activityId);
    }
}
