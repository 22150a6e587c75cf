package org.dradera.dofeparticipant.presenter;

import java.util.List;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.TaskCountGroupWrapper;
import org.dradera.dofeparticipant.api.service.TaskService;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

/**
 * The leader's task counts per group, in the selected organization.
 */
public class TodoListPresenter extends SingleDataPresenter<List<TaskCountGroupWrapper>, ContentView<List<TaskCountGroupWrapper>>> {

    @Override
    protected Call<List<TaskCountGroupWrapper>> createCall() {
        return ApiClient.getInstance().createService(TaskService.class)
                .getTaskOverview(null, ApiClient.getInstance().getOrganizationId());
    }

    /**
     * Fetches the counts again, e.g. after a task was decided or the organization changed.
     */
    public void loadTaskCounts() {
        loadData();
    }
}
