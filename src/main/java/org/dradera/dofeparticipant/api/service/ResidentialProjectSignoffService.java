/*
 * Posts award leader signoff requests, signoff submissions and assessment requests for one
 * residential project by id. Each call decodes the updated ResidentialProject.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.model.ResidentialProjectAssessmentRequest;
import org.dradera.dofeparticipant.api.model.ResidentialProjectAwardLeaderSignoffRequest;
import org.dradera.dofeparticipant.api.model.ResidentialProjectAwardLeaderSignoffResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ResidentialProjectSignoffService {

    @POST("residential-projects/{id}/award-leader-signoff-requests")
    Call<ResidentialProject> requestAwardLeaderSignoff(
            @Path("id") Long id,
            @Body ResidentialProjectAwardLeaderSignoffRequest body
    );

    /**
     * clearAssessment is sent as true or false text, and a null value drops it from the query;
     * this is the only call here with a query parameter.
     */
    @POST("residential-projects/{id}/award-leader-signoff")
    Call<ResidentialProject> submitAwardLeaderSignoff(
            @Path("id") Long id,
            @Body ResidentialProjectAwardLeaderSignoffResponse body,
            @Query("clearAssessment") Boolean clearAssessment
    );

    @POST("residential-projects/{id}/assessment-requests")
    Call<ResidentialProject> requestAssessment(
            @Path("id") Long id,
            @Body ResidentialProjectAssessmentRequest body
    );
}
