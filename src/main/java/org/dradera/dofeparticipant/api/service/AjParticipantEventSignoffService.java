/*
 * Posts signoff and assessment steps for one AjParticipantEvent by id, and decodes the updated
 * event from each reply. It follows the same request pattern as the activity and residential
 * project signoff interfaces.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAssessmentRequest;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAwardLeaderSignoffRequest;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAwardLeaderSignoffResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AjParticipantEventSignoffService {

    /**
     * clearAssessment is serialised as true or false text, and a null value omits it from the URL.
     */
    @POST("aj-participant-events/{id}/award-leader-signoff")
    Call<AjParticipantEvent> submitAwardLeaderSignoff(
            @Path("id") Long id,
            @Body AjParticipantEventAwardLeaderSignoffResponse body,
            @Query("clearAssessment") Boolean clearAssessment
    );

    /**
     * The signoff request and the signoff submission post to different sub-paths:
     * award-leader-signoff-requests here, award-leader-signoff above.
     */
    @POST("aj-participant-events/{id}/award-leader-signoff-requests")
    Call<AjParticipantEvent> requestAwardLeaderSignoff(
            @Path("id") Long id,
            @Body AjParticipantEventAwardLeaderSignoffRequest body
    );

    @POST("aj-participant-events/{id}/assessment-requests")
    Call<AjParticipantEvent> requestAssessment(
            @Path("id") Long id,
            @Body AjParticipantEventAssessmentRequest body
    );
}
