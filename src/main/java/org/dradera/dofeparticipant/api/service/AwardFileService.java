/*
 * Fetches the files of one award as a list, with optional filter, sort, paging and locale query
 * values that are omitted when null.
 */
package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.AwardFile;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AwardFileService {

    @GET("awards/{id}/award-files")
    Call<List<AwardFile>> getAwardFiles(
            @Path("id") Long id,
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
