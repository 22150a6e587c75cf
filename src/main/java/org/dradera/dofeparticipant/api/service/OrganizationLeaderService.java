/*
 * Lists the leader contacts of the organization with the given id. The filter, sort, paging and
 * locale query values are each omitted when null.
 */
package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.OrganizationContact;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrganizationLeaderService {

    @GET("organizations/{id}/leaders")
    Call<List<OrganizationContact>> getOrganizationLeaders(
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
