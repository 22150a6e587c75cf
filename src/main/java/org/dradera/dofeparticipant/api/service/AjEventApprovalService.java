/*
 * Posts an approval response for the AjEvent with the given id to its approval sub-path and
 * decodes the returned AjEvent.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.AjEventApprovalResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AjEventApprovalService {

    @POST("aj-events/{id}/approval")
    Call<AjEvent> approveAjEvent(
            @Path("id") Long id,
            @Body AjEventApprovalResponse body
    );
}
