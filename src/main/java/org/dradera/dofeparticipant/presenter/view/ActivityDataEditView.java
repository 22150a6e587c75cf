/*
 * Callbacks a presenter invokes on the screen that edits one ActivityData: the loaded activity,
 * per-field errors for name and dates, and the outcome of saving.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.service.core.result.ServiceResult;

public interface ActivityDataEditView extends IView {
    void showActivityDataResult(ActivityData activityData, ServiceResult result);

    void showStartDateError(String error);

    void showEndDateError(String error);

    void showActivity(ActivityData activityData);

    /**
     * The boolean tells the screen whether to update the previous entry as well.
     */
    void showActivitySaved(ActivityData activity, boolean updatePrevious);

    void showActivityNameError(String error);
}
