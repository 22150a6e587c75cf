package org.dradera.dofeparticipant.presenter;

import android.os.Handler;
import android.os.Looper;

import timber.log.Timber;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.FileUrl;
import org.dradera.dofeparticipant.api.model.NotificationsCount;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.api.service.NotificationsApi;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.base.BuildInfoPresenter;
import org.dradera.dofeparticipant.presenter.view.AwardSummaryView;

/**
 * Keeps the notification count shown through getView() and requests the summary report for the award
 * held in LocalStore.
 */
public class AwardSummaryPresenter extends BuildInfoPresenter<AwardSummaryView> {
    private int notificationCount = 0;

    @Override
    public void attachView(AwardSummaryView view) {
        super.attachView(view);
        // Each call to attachView fetches the count again. A failed request keeps the last count and shows
        // nothing.
        loadNotificationCount();
    }

    private void loadNotificationCount() {
        ApiClient.getInstance().createService(NotificationsApi.class).getNotificationsCount(null).enqueue(new ApiCallback<NotificationsCount>() {
            @Override
            public void onSuccess(NotificationsCount notificationsCount) {
                notificationCount = notificationsCount.getCount();
                getView().showCount(notificationCount);
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    /**
     * Sets the count locally and shows it without any request.
     */
    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
        getView().showCount(notificationCount);
    }

    public void downloadAwardSummary(String reportUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        // The download blocks, so it runs off the main thread and the outcome is shown on it.
        new Thread(() -> {
            try {
                String path = ApiClient.downloadFile(reportUrl);
                // A null path and any exception both end in showAwardSummaryError with a message.
                // Exceptions are also passed to Timber.e.
                main.post(() -> {
                    if (path == null) {
                        getView().showAwardSummaryError("Error downloading award summary");
                    } else {
                        getView().showAwardSummary(path);
                    }
                });
            } catch (Exception e) {
                Timber.e(e);
                main.post(() -> getView().showAwardSummaryError(e.getMessage()));
            }
        }).start();
    }

    public void requestSummaryDownload() {
        LocalStore store = LocalStore.getInstance();
        AwardsApi awardsApi = ApiClient.getInstance().createService(AwardsApi.class);
        Long awardId = store.getAwardId();

        // This takes two steps. The server first generates the report and returns its URL, and
        // then that URL is downloaded. The award id from LocalStore may be null.
        awardsApi.generateSummaryReport(awardId, null).enqueue(new ApiCallback<FileUrl>() {
            @Override
            public void onSuccess(FileUrl fileUrl) {
                downloadAwardSummary(fileUrl.getUrl());
            }

            @Override
            public void onError(ApiError error) {
                getView().showAwardSummaryError(error.getUserMessage());
            }
        });
    }
}
