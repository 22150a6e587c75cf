/*
 * Fetches the list of transportation modes, localised by the optional locale query value.
 */
package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.TransportationMode;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TransportationModeService {

    @GET("transportation-mode/list")
    Call<List<TransportationMode>> getTransportationModes(@Query("locale") String locale);
}
