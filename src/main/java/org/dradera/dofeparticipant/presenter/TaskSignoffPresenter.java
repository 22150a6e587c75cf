/*
 * Shows the Aj preparation and training list behind a signoff task and records the reviewer's
 * decision on it. onCreate keeps the task from the arguments, attachView fetches the preparation
 * list of the task's award, and approve or reject send a signoff with the approved flag and an
 * optional note. The signoff is keyed by the taskId argument, not by the stored task, and
 * createResultCallback(approved) handles its result.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTrainingSignoff;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.api.service.AwardAjPreparationService;
import org.dradera.dofeparticipant.api.service.AwardSignoffService;
import org.dradera.dofeparticipant.presenter.view.PreparationView;

public class TaskSignoffPresenter extends BasePresenter<PreparationView> {

    /**
     * Read only in attachView, for the id of its award.
     */
    private SwaggerUnifiedTask task;

    /**
     * Turns the loading state on; the approved flag then sets both the body and the callback used
     * for the result.
     */
    private void submitSignoff(long taskId, boolean approved, String note) {
        getView().setLoading(true);
        AjPreparationAndTrainingSignoff signoff = new AjPreparationAndTrainingSignoff();
        signoff.setApproved(approved);
        signoff.setNote(note);

        AwardSignoffService service = ApiClient.getInstance().createService(AwardSignoffService.class);
        service.submitAjPreparationAndTrainingSignoff(taskId, signoff).enqueue(createResultCallback(approved));
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // The arguments must hold a SwaggerUnifiedTask under "BUNDLE_TASK", because attachView reads the id
        // of its award.
        this.task = (SwaggerUnifiedTask)arguments.getSerializable("BUNDLE_TASK");
    }


    @Override
    public void attachView(PreparationView view) {
        super.attachView(view);
        AwardAjPreparationService service = ApiClient.getInstance().createService(AwardAjPreparationService.class);
        // The list is requested again on every call to attachView.
        service.getAwardAjPreparationAndTrainings(task.getAward().getId(), null, null, null).enqueue(new ApiCallback<List<AjPreparationAndTraining>>() {
            @Override
            public void onSuccess(List<AjPreparationAndTraining> ajPreparationAndTrainings) {
                // The list is shown without touching the loading state, which only the signoff
                // turns on.
                getView().showPreparationList(ajPreparationAndTrainings);
            }

            @Override
            public void onError(ApiError error) {
                getView().showPreparationError(error.getUserMessage());
            }
        });
    }

    public void approve(long taskId) {
        submitSignoff(taskId, true, null);
    }

    public void reject(long taskId, String note) {
        // An empty note goes out as null, and approve always sends null, so no signoff carries an
        // empty string.
        if (TextUtils.isEmpty(note)) {
            note = null;
        }

        submitSignoff(taskId, false, note);
    }
}
