/*
 * Retrofit declarations, one per entity and action kind: each GET builds its path from the entity
 * id and the action id, adds the locale as a query parameter and returns that kind's own action
 * type. The URLs differ only in the entity collection and the action segment, so a new kind is
 * added as one more method with its path and return type.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.ActivityApprovalAction;
import org.dradera.dofeparticipant.api.model.ActivityAssessmentAction;
import org.dradera.dofeparticipant.api.model.ActivitySignoffAction;
import org.dradera.dofeparticipant.api.model.AjEventApprovalAction;
import org.dradera.dofeparticipant.api.model.AjParticipantEventSignoffAction;
import org.dradera.dofeparticipant.api.model.AwardAwardLeaderSignoffAction;
import org.dradera.dofeparticipant.api.model.ResidentialProjectApprovalAction;
import org.dradera.dofeparticipant.api.model.ResidentialProjectSignoffAction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

// Reads one workflow action of an entity; the app shows only its note.
public interface WorkflowActionService {

    @GET("awards/{id}/award-leader-signoff-actions/{actionId}")
    Call<AwardAwardLeaderSignoffAction> getAwardSignoffAction(@Path("id") Long id, @Path("actionId") Long actionId, @Query("locale") String locale);

    /**
     * Residential projects have two readable kinds, sign-off and approval, each under its own path
     * segment and with its own response type.
     */
    @GET("residential-projects/{id}/award-leader-signoff-actions/{actionId}")
    Call<ResidentialProjectSignoffAction> getResidentialProjectSignoffAction(@Path("id") Long id, @Path("actionId") Long actionId, @Query("locale") String locale);

    @GET("residential-projects/{id}/approval-actions/{actionId}")
    Call<ResidentialProjectApprovalAction> getResidentialProjectApprovalAction(@Path("id") Long id, @Path("actionId") Long actionId, @Query("locale") String locale);

    /**
     * Participant events expose only sign-off actions here, and events only approval actions.
     */
    @GET("aj-participant-events/{id}/award-leader-signoff-actions/{actionId}")
    Call<AjParticipantEventSignoffAction> getAjParticipantEventSignoffAction(@Path("id") Long id, @Path("actionId") Long actionId, @Query("locale") String locale);

    @GET("aj-events/{id}/approval-actions/{actionId}")
    Call<AjEventApprovalAction> getAjEventApprovalAction(@Path("id") Long id, @Path("actionId") Long actionId, @Query("locale") String locale);

    /**
     * Activities have three kinds here: assessment, sign-off and approval, each read with its own
     * method.
     */
    @GET("activities/{id}/assessment-actions/{actionId}")
    Call<ActivityAssessmentAction> getActivityAssessmentAction(@Path("id") Long id, @Path("actionId") Long actionId, @Query("locale") String locale);

    @GET("activities/{id}/award-leader-signoff-actions/{actionId}")
    Call<ActivitySignoffAction> getActivitySignoffAction(@Path("id") Long id, @Path("actionId") Long actionId, @Query("locale") String locale);

    @GET("activities/{id}/approval-actions/{actionId}")
    Call<ActivityApprovalAction> getActivityApprovalAction(@Path("id") Long id, @Path("actionId") Long actionId, @Query("locale") String locale);
}
