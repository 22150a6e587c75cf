package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.CompletionStageResult;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface ActivityLogService {

    @DELETE("activity-logs/{id}")
    Call<CompletionStageResult> deleteActivityLog(@Path("id") Long id);
}
