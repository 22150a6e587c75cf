/*
 * Posts workflow steps for one activity identified by id. These are award leader signoff requests,
 * assessment requests, a paper assessor report upload and a submitted award leader signoff. Three
 * of the calls decode the reply as ActivityData, and the paper report upload decodes it as
 * CompletionStageResult.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.ActivityAssessmentRequest;
import org.dradera.dofeparticipant.api.model.ActivityAwardLeaderSignoffRequest;
import org.dradera.dofeparticipant.api.model.ActivityAwardLeaderSignoffResponse;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.ActivityUploadPaperAssessment;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivityWorkflowService {

    @POST("activities/{id}/award-leader-signoff-requests")
    Call<ActivityData> requestAwardLeaderSignoff(
            @Path("id") Long id,
            @Body ActivityAwardLeaderSignoffRequest body);

    @POST("activities/{id}/assessment-requests")
    Call<ActivityData> requestAssessment(
            @Path("id") Long id,
            @Body ActivityAssessmentRequest body);

    /**
     * The reply is decoded as CompletionStageResult rather than ActivityData, so the caller gets
     * no activity back from this call.
     */
    @POST("activities/{id}/paper-assessor-reports")
    Call<CompletionStageResult> uploadPaperAssessment(
            @Path("id") Long id,
            @Body ActivityUploadPaperAssessment body);

    /**
     * clearAssessment is sent as the text true or false, and passing null drops the parameter from
     * the query entirely.
     */
    @POST("activities/{id}/award-leader-signoff")
    Call<ActivityData> submitAwardLeaderSignoff(
            @Path("id") Long id,
            @Body ActivityAwardLeaderSignoffResponse body,
            @Query("clearAssessment") Boolean clearAssessment
    );
}
