/*
 * Reads and changes AjParticipantEvents through Retrofit. The calls fetch one event by id, add a
 * completion, edit its aim, or set up a new event. Every call decodes the reply as an
 * AjParticipantEvent.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAim;
import org.dradera.dofeparticipant.api.model.CompletionBodyParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AjParticipantEventService {
    @GET("aj-participant-events/{id}")
    Call<AjParticipantEvent> getAjParticipantEvent(
            @Path("id") Long id,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition,
            @Query("locale") String locale
    );

    /**
     * Builds a POST to the completions sub-path with a CompletionBodyParam body. The same body
     * type is used by ResidentialProjectService.addCompletion.
     */
    @POST("aj-participant-events/{id}/completions")
    Call<AjParticipantEvent> addCompletion(
            @Path("id") Long id,
            @Body CompletionBodyParam body
    );

    @POST("aj-participant-events/{id}/edit-aim")
    Call<AjParticipantEvent> editAim(
            @Path("id") Long id,
            @Body AjParticipantEventAim body
    );

    /**
     * This call has no {id} path segment, so all data about the event to set up travels in the
     * body.
     */
    @POST("aj-participant-events/setup")
    Call<AjParticipantEvent> setupAjParticipantEvent(
            @Body AjParticipantEvent body
    );

}
