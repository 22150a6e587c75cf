/*
 * Body with one refreshToken key, set through a chained setter that returns this so the body is
 * built in one expression.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RevokeTokenData implements Serializable {
  @SerializedName("refreshToken")
  private String refreshToken = null;

  public RevokeTokenData refreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
    return this;
  }
}
