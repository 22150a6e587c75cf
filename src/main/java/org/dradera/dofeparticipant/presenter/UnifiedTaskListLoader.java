/*
 * Builds the request for one page of a unified task list. The kind of list is chosen by a task
 * type string that must be set before createCall runs. Offset and page size come from the paged
 * base class. Each task type maps to one TaskService endpoint and extends a shared include list
 * with the fields that kind of task needs.
 */
package org.dradera.dofeparticipant.presenter;

import java.util.List;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.api.service.TaskService;
import org.dradera.dofeparticipant.presenter.base.PagedDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ItemView;

import retrofit2.Call;

public class UnifiedTaskListLoader extends PagedDataPresenter<List<SwaggerUnifiedTask>, ItemView<List<SwaggerUnifiedTask>>> {
    /**
     * Every case starts from these two fields. For example, "award_signoff" sends
     * "PARTICIPANT_PERSON,AWARD_LEVEL,LEVEL_IN_DESCRIPTION,LEVEL_IN_TAG,AWARD".
     */
    private static final String INCLUDE_FIELDS = "PARTICIPANT_PERSON,AWARD_LEVEL";

    /**
     * Must hold one of the eight case labels below. Null makes the String switch throw
     * NullPointerException, and any other value throws AssertionError.
     */
    private String taskType;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    @Override
    protected Call<List<SwaggerUnifiedTask>> createCall() {
        TaskService taskService = ApiClient.getInstance().createService(TaskService.class);
        // Read once here, so the request uses the paging position current when it is built.
        int offset = getOffset();
        int pageSize = getPageSize();

        switch (taskType) {
            case "award_signoff":
                return taskService.getAwardSignoffTasks(null, null, INCLUDE_FIELDS + ",LEVEL_IN_DESCRIPTION,LEVEL_IN_TAG,AWARD", null, offset, pageSize, false, null);
            case "section_signoff":
                return taskService.getSectionSignoffTasks(null, null, INCLUDE_FIELDS + ",CATEGORY_IN_DESCRIPTION,ACTIVITY,SECTION_IN_TAG,RESIDENTIAL_PROJECT", null, offset, pageSize, false, null);
            case "section_approval":
                return taskService.getSectionApprovalTasks(null, null, INCLUDE_FIELDS + ",CATEGORY_IN_DESCRIPTION,ACTIVITY,SECTION_IN_TAG,AJ_EVENT,TYPE_IN_TAG,RESIDENTIAL_PROJECT", null, offset, pageSize, false, null);
            // Both "aj_qualifying" and "aj_practice" use the same endpoint and differ only in the
            // last argument, QUALIFICATION or PRACTICE. The practice list also includes
            // AJ_CREATED_BY.
            case "aj_qualifying":
                return taskService.getAjParticipantEventSignoffTasks(null, null, INCLUDE_FIELDS + ",AJ_PARTICIPANT_EVENT,TYPE_IN_TAG,CATEGORY_IN_DESCRIPTION", null, offset, pageSize, false, null, "QUALIFICATION");
            case "aj_preparation_training":
                return taskService.getAjPreparationAndTrainingSignoffTasks(null, null, INCLUDE_FIELDS + ",AJ_PARTICIPANT_EVENT,TYPE_IN_TAG,CATEGORY_IN_DESCRIPTION,AJ_CREATED_BY", null, offset, pageSize, false, null);
            case "aj_practice":
                return taskService.getAjParticipantEventSignoffTasks(null, null, INCLUDE_FIELDS + ",AJ_PARTICIPANT_EVENT,TYPE_IN_TAG,CATEGORY_IN_DESCRIPTION,AJ_CREATED_BY", null, offset, pageSize, false, null, "PRACTICE");
            // The registration list adds AWARD_PAYMENT and ORGANIZATION on top of the award
            // fields.
            case "registration":
                return taskService.getAwardRegistrationApprovalTasks(null, null, INCLUDE_FIELDS + ",LEVEL_IN_DESCRIPTION,LEVEL_IN_TAG,AWARD,AWARD_PAYMENT,ORGANIZATION", null, offset, pageSize, false, null);
            case "unassigned_participants":
                return taskService.getParticipantsUnassignedTasks(null, null, INCLUDE_FIELDS + ",LEVEL_IN_DESCRIPTION,LEVEL_IN_TAG,AWARD", null, offset, pageSize, false, null);
            // Reached for any non-null string that matches no label. The message includes the
            // value to make it easier to trace.
            default:
                throw new AssertionError("Unknown task type - " + taskType);
        }
    }
}
