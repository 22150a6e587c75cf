/*
 * Loads and saves the preparation and training entries of the Aj event held in eventId, which
 * setEventId must set before any request. uploadTrainings merges the existing, added and deleted
 * lists into one array and sends it to replace the set on the server. When asked, it then requests
 * signoff, so a signoff only follows a successful upload. Every request turns the loading state
 * on, and showError or onPreparationsSaved turns it off again before the view shows the result.
 */
package org.dradera.dofeparticipant.presenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTrainingArray;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTrainingSignoffRequest;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.service.AwardAjPreparationService;
import org.dradera.dofeparticipant.api.service.AwardSignoffService;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.PreparationListView;
import org.dradera.dofeparticipant.util.ConnectivityUtils;

import retrofit2.Call;

public class AjPreparationPresenter
        extends SingleDataPresenter<List<AjPreparationAndTraining>, PreparationListView> {

    private Long eventId;

    // Reduces each entry's award to its id, drops the deleted entries and appends the added ones.
    private List<AjPreparationAndTraining> mergeTrainings(List<AjPreparationAndTraining> existing, List<AjPreparationAndTraining> added, List<AjPreparationAndTraining> deleted) {
        // The copy holds the same objects as existing, so the award change below also shows in the
        // caller's entries. Only the removals stay confined to the copy.
        List<AjPreparationAndTraining> combined = new ArrayList<>(existing);
        Iterator<AjPreparationAndTraining> i = combined.iterator();
        while (i.hasNext()) {
            AjPreparationAndTraining item = i.next();
            // Every existing entry must carry an award here, since its id is read.
            item.setAward(new Award().id(item.getAward().getId()));
            for (AjPreparationAndTraining del : deleted) {
                // Matching is by id with equals. For example, an existing entry with id 7 is
                // dropped when deleted holds an entry with id 7. Added entries are appended after
                // the loop, so they are never checked against deleted.
                if (item.getId().equals(del.getId())) {
                    i.remove();
                }
            }
        }

        combined.addAll(added);
        return combined;
    }

    public void uploadTrainings(final boolean submitSignoff, List<AjPreparationAndTraining> existing, List<AjPreparationAndTraining> added, List<AjPreparationAndTraining> deleted) {
        // When offline, nothing is merged or sent, and the offline message goes through showError,
        // which also turns loading off.
        if (!ConnectivityUtils.isOnline()) {
            showError(App.getContext().getString(R.string.snackbar_offline_data_upload));
            return;
        }

        getView().setLoading(true);
        AwardAjPreparationService service = ApiClient.getInstance().createService(AwardAjPreparationService.class);
        AjPreparationAndTrainingArray array = new AjPreparationAndTrainingArray();
        array.setArray(mergeTrainings(existing, added, deleted));
        service.setupAwardAjPreparationAndTrainings(eventId, array).enqueue(new ApiCallback<List<AjPreparationAndTraining>>() {
            @Override
            public void onSuccess(List<AjPreparationAndTraining> ajPreparationAndTrainings) {
                // When a signoff follows, the upload's own result is dropped, and the list shown
                // comes from the signoff response instead.
                if (submitSignoff) {
                    submitSignoff();
                } else {
                    onPreparationsSaved(ajPreparationAndTrainings);
                }
            }

            @Override
            public void onError(ApiError error) {
                showError(error.getUserMessage());
            }
        });
    }

    private void showError(String userMessage) {
        getView().setLoading(false);
        getView().showError(userMessage);
    }

    private void onPreparationsSaved(List<AjPreparationAndTraining> ajPreparationAndTrainings) {
        getView().setLoading(false);
        getView().showPreparations(ajPreparationAndTrainings);
    }

    @Override
    protected Call<List<AjPreparationAndTraining>> createCall() {
        // Fetches the current entries for eventId. Uploads and signoffs show their result lists
        // through onPreparationsSaved instead.
        return ApiClient.getInstance()
                .createService(AwardAjPreparationService.class)
                .getAwardAjPreparationAndTrainings(eventId, null, null, null);
    }

    /**
     * Can also be called on its own without an upload. The request always carries a null note, and
     * success shows the returned list like a save.
     */
    public void submitSignoff() {
        getView().setLoading(true);
        AwardSignoffService awardSignoffService = ApiClient.getInstance().createService(AwardSignoffService.class);
        AjPreparationAndTrainingSignoffRequest signoffRequest = new AjPreparationAndTrainingSignoffRequest();
        signoffRequest.setNote(null);
        awardSignoffService.requestAjPreparationAndTrainingSignoff(eventId, signoffRequest)
                .enqueue(new ApiCallback<List<AjPreparationAndTraining>>() {
                    @Override
                    public void onSuccess(List<AjPreparationAndTraining> ajPreparationAndTrainings) {
                        onPreparationsSaved(ajPreparationAndTrainings);
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error.getUserMessage());
                    }
                });
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }
}
