/*
 * Declares Retrofit calls on one activity, addressed by its id. One GET reads the activity, and
 * three POSTs send a body to the setup, change-assessor and approval sub-paths. Each method only
 * builds a Call, and nothing is sent until execute() or enqueue() runs on it.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.ActivityApprovalResponse;
import org.dradera.dofeparticipant.api.model.ActivityData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivityService {

    @GET("activities/{id}")
    Call<ActivityData> getActivity(
            @Path("id") Long id,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition,
            @Query("locale") String locale
    );

    @POST("activities/{id}/setup")
    Call<ActivityData> setupActivity(
            @Path("id") Long id,
            @Body ActivityData body,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition
    );

    /**
     * Unlike setup, this call sends no query parameters, only the id and the body.
     */
    @POST("activities/{id}/change-assessor")
    Call<ActivityData> changeAssessor(
            @Path("id") Long id,
            @Body ActivityData body
    );

    @POST("activities/{id}/approval")
    Call<ActivityData> approveActivity(
            @Path("id") Long id,
            @Body ActivityApprovalResponse body);

}
