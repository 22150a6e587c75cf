/*
 * Loads the notification list for a content view and marks a given set of notifications as read on
 * the server. createCall builds the list request with ACTIVITY_LOG and AUTHOR. markAsRead collects
 * the ids of the given items and sends them all in one request.
 */
package org.dradera.dofeparticipant.presenter;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.NotificationData;
import org.dradera.dofeparticipant.api.model.NotificationMarkAsReadRequest;
import org.dradera.dofeparticipant.api.model.Notifications;
import org.dradera.dofeparticipant.api.service.NotificationsApi;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

public class NotificationPresenter extends SingleDataPresenter<Notifications, ContentView<Notifications>> {
    @Override
    protected Call<Notifications> createCall() {
        NotificationsApi service = ApiClient.getInstance().createService(NotificationsApi.class);
        return service.listNotifications(null, "ACTIVITY_LOG,AUTHOR", null, null, null, null, false, null);
    }

    public void markAsRead(List<NotificationData> notifications) {
        NotificationsApi service = ApiClient.getInstance().createService(NotificationsApi.class);
        List<Long> ids = new ArrayList<>();
        // Ids keep the order of the input, and duplicates are sent as given.
        for (NotificationData data : notifications) {
            ids.add(data.getId());
        }

        // An empty input sends no request at all.
        if (!ids.isEmpty()) {
            NotificationMarkAsReadRequest request = new NotificationMarkAsReadRequest();
            request.setNotificationIds(ids);
            // Success and failure are both ignored. Nothing here reloads or changes the view, and
            // a failed request is not retried.
            service.markNotificationsAsRead(request).enqueue(new ApiCallback<CompletionStageResult>() {
                @Override public void onSuccess(CompletionStageResult completionStageResult) {}
                @Override public void onError(ApiError error) { }
            });

        }
    }
}
