package org.dradera.dofeparticipant.presenter;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.ActivityLog;
import org.dradera.dofeparticipant.api.service.ActivityLogService;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.base.UploadPresenter;
import org.dradera.dofeparticipant.presenter.view.ActivityLogView;
import org.dradera.dofeparticipant.service.badge.BadgeServices;

import retrofit2.Call;

/**
 * Saves an activity log: a new one of activity activityId, or the changes of log. The photos
 * that are files are uploaded first; the ones already on the server (urls) are kept. After the
 * save, the award's badges are read again, to tell a badge that the save earned.
 */
public class AddPostPresenter extends BasePresenter<ActivityLogView> {

    private Long newBadgeId;

    /** The badge that the last save earned; null for none. */
    public Long getNewBadgeId() {
        return newBadgeId;
    }

    private void showError(String message) {
        getView().setLoading(false);
        getView().showError(message);
    }

    public void saveLog(Long activityId, ActivityLog log, String date, Long duration, String description,
                        List<PhotoItem> photos) {
        getView().setLoading(true);
        UploadPresenter.uploadFiles(photos, uploaded -> {
            List<String> urls = new ArrayList<>();
            for (PhotoItem photo : photos) {
                if (photo.uri == null && photo.url != null) {
                    urls.add(photo.url);
                }
            }
            urls.addAll(uploaded);
            ActivityLogService service = ApiClient.getInstance().createService(ActivityLogService.class);
            Call<ActivityLog> call = log == null
                    ? service.createActivityLog(activityId, new ActivityLog().date(date).duration(duration).description(description).fileUrls(urls))
                    : service.updateActivityLog(log.getId(), log.date(date).duration(duration).description(description).fileUrls(urls));
            call.enqueue(new ApiCallback<ActivityLog>() {
                @Override
                public void onSuccess(ActivityLog saved) {
                    // the server's badges after the save tell whether it earned one
                    BadgeServices.getRepository().load(LocalStore.getInstance().getAwardId(),
                            LocalStore.getInstance().getOrganizationId(), badge -> {
                                newBadgeId = badge;
                                getView().setLoading(false);
                                getView().showActivityLogSaved(saved, log != null);
                            });
                }

                @Override
                public void onError(ApiError error) {
                    showError(error.getUserMessage());
                }
            });
        }, this::showError);
    }
}
