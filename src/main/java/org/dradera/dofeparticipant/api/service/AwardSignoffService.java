/*
 * Posts award leader signoff requests and submissions, both for an award itself and for its Aj
 * preparation and training entries. Award-level calls return the Award, and preparation calls
 * return the updated entry list.
 */
package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTrainingSignoff;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTrainingSignoffRequest;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardALSignoff;
import org.dradera.dofeparticipant.api.model.AwardALSignoffRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AwardSignoffService {

    @POST("awards/{id}/award-leader-signoff")
    Call<Award> submitAwardLeaderSignoff(@Path("id") Long id, @Body AwardALSignoff body);

    /**
     * The preparation and training calls nest under the award's aj-preparation-trainings path and
     * decode a list, not a single entry.
     */
    @POST("awards/{id}/aj-preparation-trainings/award-leader-signoff-requests")
    Call<List<AjPreparationAndTraining>> requestAjPreparationAndTrainingSignoff(
            @Path("id") Long id,
            @Body AjPreparationAndTrainingSignoffRequest body);

    @POST("awards/{id}/aj-preparation-trainings/award-leader-signoff")
    Call<List<AjPreparationAndTraining>> submitAjPreparationAndTrainingSignoff(
            @Path("id") Long id,
            @Body AjPreparationAndTrainingSignoff body);

    /**
     * Paired with submitAwardLeaderSignoff: this call posts to the -requests sub-path with an
     * AwardALSignoffRequest body.
     */
    @POST("awards/{id}/award-leader-signoff-requests")
    Call<Award> requestAwardLeaderSignoff(
            @Path("id") Long id,
            @Body AwardALSignoffRequest body);

}
