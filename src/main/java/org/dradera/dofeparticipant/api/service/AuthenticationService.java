/*
 * Handles the session lifecycle: logout revokes a token, authenticate exchanges login data for an
 * AuthenticateResponse, and tokens refreshes access. The login and refresh calls both decode the
 * same AuthenticateResponse type.
 */
package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.AuthenticateResponse;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.LoginData;
import org.dradera.dofeparticipant.api.model.RefreshAccessTokenData;
import org.dradera.dofeparticipant.api.model.RevokeTokenData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthenticationService {

  /**
   * deviceToken is an optional query value, and passing null sends the logout without it.
   */
  @POST("logout")
  Call<CompletionStageResult> logout(@Body RevokeTokenData body, @Query("deviceToken") String deviceToken);

  @POST("authenticate")
  Call<AuthenticateResponse> authenticate(@Body LoginData body, @Query("locale") String locale);

  @POST("tokens")
  Call<AuthenticateResponse> refreshAccessToken(@Body RefreshAccessTokenData body);

}
