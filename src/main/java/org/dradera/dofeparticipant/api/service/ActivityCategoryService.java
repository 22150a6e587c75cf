package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.ActivityCategory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ActivityCategoryService {

    /**
     * The categories that an activity of the section can have, each with its parent; one with id 0
     * under a parent is the participant's own (named in the activity form).
     */
    @GET("activity-categories")
    Call<List<ActivityCategory>> getActivityCategories(@Query("activitySection") String activitySection,
                                                       @Query("locale") String locale);
}
