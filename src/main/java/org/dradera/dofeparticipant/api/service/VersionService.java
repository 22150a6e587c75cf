/*
 * Reads the server's build information from the version path.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.BuildInfoWrapper;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VersionService {

    @GET("version")
    Call<BuildInfoWrapper> getVersion();
}
