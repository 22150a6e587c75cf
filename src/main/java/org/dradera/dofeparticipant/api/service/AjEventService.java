/*
 * Reads AjEvents one at a time or as a filtered, sorted and paged list, and posts edits back to a
 * single event. Each call is a Retrofit Call that runs only when executed or enqueued.
 */
package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.AjEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("SpellCheckingInspection")
public interface AjEventService {

    @GET("aj-events/{id}")
    Call<AjEvent> getAjEvent(
            @Path("id") Long id,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition,
            @Query("locale") String locale
    );

    /**
     * firstRow and maxRows go to the server unchanged; this interface checks no ranges and does no
     * paging itself. Any null argument is omitted from the query.
     */
    @GET("aj-events")
    Call<List<AjEvent>> getAjEvents(
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition,
            @Query("firstRow") Integer firstRow,
            @Query("maxRows") Integer maxRows,
            @Query("getTotalRowCount") Boolean getTotalRowCount,
            @Query("locale") String locale
    );

    /**
     * The edit sends the whole AjEvent as the body by POST to an edit sub-path, not by PUT to the
     * resource.
     */
    @POST("aj-events/{id}/edit")
    Call<AjEvent> editAjEvent(
            @Path("id") Long id,
            @Body AjEvent body
    );
}
