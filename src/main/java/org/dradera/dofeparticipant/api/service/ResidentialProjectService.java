/*
 * Reads, edits, approves, sets up and adds completions to a residential project addressed by id.
 * Every call decodes a ResidentialProject from the reply.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.CompletionBodyParam;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.model.ResidentialProjectApprovalResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ResidentialProjectService {

    @GET("residential-projects/{id}")
    Call<ResidentialProject> getResidentialProject(
            @Path("id") Long id,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition,
            @Query("locale") String locale
    );

    /**
     * Posts a CompletionBodyParam to the completions sub-path and returns the project as the
     * server sends it back.
     */
    @POST("residential-projects/{id}/completions")
    Call<ResidentialProject> addCompletion(
            @Path("id") Long id,
            @Body CompletionBodyParam body
    );

    /**
     * Edit and setup share the same signature, a body plus with and withDefinition, and differ
     * only in the sub-path they post to.
     */
    @POST("residential-projects/{id}/edit")
    Call<ResidentialProject> editResidentialProject(
            @Path("id") Long id,
            @Body ResidentialProject body,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition
    );

    /**
     * The approval body is a ResidentialProjectApprovalResponse, not the project, and this call
     * takes no query options.
     */
    @POST("residential-projects/{id}/approval")
    Call<ResidentialProject> approveResidentialProject(
            @Path("id") Long id,
            @Body ResidentialProjectApprovalResponse body
    );

    @POST("residential-projects/{id}/setup")
    Call<ResidentialProject> setupResidentialProject(
            @Path("id") Long id,
            @Body ResidentialProject body,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition
    );


}
