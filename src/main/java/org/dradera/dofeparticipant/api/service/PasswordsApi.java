package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.StringValueBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The username is sent wrapped in a JSON body, so it never appears in the URL.
 */
public interface PasswordsApi {
  /**
   * Requests a password to be reset for a user.
   * 
   * @param username 
   * @return Call&lt;CompletionStageResult&gt;
   */
  @POST("passwords/reset-request")
  public Call<CompletionStageResult> requestPasswordReset(@Body StringValueBody username
  );
  
  
}
