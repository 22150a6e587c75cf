/*
 * Fetches task lists for the signed-in user, grouped by kind: award registration approval, section
 * signoff and approval, Aj participant event and preparation signoff, award signoff, and
 * unassigned participants. It also fetches an overview of task counts. Most list calls share one
 * set of filter, sort, paging and locale query values, and each decodes a list of
 * SwaggerUnifiedTask. Any argument passed as null is left out of the URL, so callers usually pass
 * null for options they do not need.
 */
package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.api.model.TaskCountGroupWrapper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TaskService {

    /**
     * firstRow and maxRows are passed through unchanged, and getTotalRowCount only adds a query
     * flag; the decoded result is a plain list, so this interface exposes no total count.
     */
    @GET("tasks/award-registration-approval")
    Call<List<SwaggerUnifiedTask>> getAwardRegistrationApprovalTasks(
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
     * The overview takes only locale and an optional organization id, and it returns count groups
     * instead of tasks; with null filterForOrganizationId, no organization filter is sent.
     */
    @GET("tasks/overview")
    Call<List<TaskCountGroupWrapper>> getTaskOverview(
            @Query("locale") String locale,
            @Query("filterForOrganizationId") Long filterForOrganizationId
    );

    /**
     * Same query set as the other task lists plus ajEventCategory, which is omitted when null.
     */
    @GET("tasks/aj-participant-event-signoff")
    Call<List<SwaggerUnifiedTask>> getAjParticipantEventSignoffTasks(
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition,
            @Query("firstRow") Integer firstRow,
            @Query("maxRows") Integer maxRows,
            @Query("getTotalRowCount") Boolean getTotalRowCount,
            @Query("locale") String locale,
            @Query("ajEventCategory") String ajEventCategory
    );

    /**
     * Section signoff and section approval, further down, are separate task paths with identical
     * parameters.
     */
    @GET("tasks/section-signoff")
    Call<List<SwaggerUnifiedTask>> getSectionSignoffTasks(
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
     * Lists tasks for participants who are unassigned, with the same shared options as the other
     * lists.
     */
    @GET("tasks/participants-unassigned")
    Call<List<SwaggerUnifiedTask>> getParticipantsUnassignedTasks(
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
     * Preparation and training signoff tasks have their own path, apart from the Aj participant
     * event signoff list, and they do not take ajEventCategory.
     */
    @GET("tasks/aj-preparation-and-training-signoff")
    Call<List<SwaggerUnifiedTask>> getAjPreparationAndTrainingSignoffTasks(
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
     * Lists award signoff tasks, using the same filter, sort, paging and locale values.
     */
    @GET("tasks/award-signoff")
    Call<List<SwaggerUnifiedTask>> getAwardSignoffTasks(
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
     * The parameters match getSectionSignoffTasks; only the path differs.
     */
    @GET("tasks/section-approval")
    Call<List<SwaggerUnifiedTask>> getSectionApprovalTasks(
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("with") String with,
            @Query("withDefinition") String withDefinition,
            @Query("firstRow") Integer firstRow,
            @Query("maxRows") Integer maxRows,
            @Query("getTotalRowCount") Boolean getTotalRowCount,
            @Query("locale") String locale
    );
}
