/*
 * Looks up assessor contacts for an organization and activity category, and checks whether an
 * assessor email is available. Each check sends a request body and receives a response object.
 */
package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.CheckAssessorEmailAvailabilityRequest;
import org.dradera.dofeparticipant.api.model.CheckAssessorEmailAvailabilityResponse;
import org.dradera.dofeparticipant.api.model.OrganizationContact;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AssessorService {

    /**
     * orgId and activityCategoryId both fill path segments, so neither may be null; Retrofit
     * throws IllegalArgumentException when it builds a request with a null path value.
     */
    @GET("assessors/organizations/{orgId}/activity-category/{activityCategoryId}")
    Call<List<OrganizationContact>> getOrganizationAssessors(
            @Path("orgId") Long orgId,
            @Path("activityCategoryId") Long activityCategoryId,
            @Query("showOnlyPublic") Boolean showOnlyPublic,
            @Query("removeToken") Boolean removeToken
    );

    /**
     * The email to check travels in a POST body instead of the query string.
     */
    @POST("assessors/email-availability")
    Call<CheckAssessorEmailAvailabilityResponse> checkAssessorEmailAvailability(@Body CheckAssessorEmailAvailabilityRequest body);

}
