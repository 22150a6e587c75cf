/*
 * Retrofit declaration of the activity-log endpoints: listing and creating go through the parent
 * activity's path, while updating and deleting address a log by its own id. Each method returns a
 * Call, which sends nothing until executed or enqueued and can be run only once.
 */
package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.ActivityLog;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ActivityLogService {

    @GET("activities/{id}/activity-logs")
    Call<List<ActivityLog>> getActivityLogs(@Path("id") Long activityId);

    @POST("activities/{id}/activity-logs")
    Call<ActivityLog> createActivityLog(@Path("id") Long activityId, @Body ActivityLog log);

    @PUT("activity-logs/{id}")
    Call<ActivityLog> updateActivityLog(@Path("id") Long id, @Body ActivityLog log);

    @DELETE("activity-logs/{id}")
    Call<CompletionStageResult> deleteActivityLog(@Path("id") Long id);
}
