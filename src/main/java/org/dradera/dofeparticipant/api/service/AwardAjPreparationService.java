/*
 * Reads and replaces the list of Aj preparation and training entries attached to the award with
 * the given id.
 */
package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTrainingArray;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AwardAjPreparationService {

    @GET("awards/{id}/aj-preparation-trainings")
    Call<List<AjPreparationAndTraining>> getAwardAjPreparationAndTrainings(
            @Path("id") Long id,
            @Query("filter") String filter,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition
    );

    /**
     * The POST returns the same list type as the GET, but its body wraps the entries in an
     * AjPreparationAndTrainingArray rather than a bare list.
     */
    @POST("awards/{id}/aj-preparation-trainings")
    Call<List<AjPreparationAndTraining>> setupAwardAjPreparationAndTrainings(
            @Path("id") Long id,
            @Body AjPreparationAndTrainingArray body
    );
}
