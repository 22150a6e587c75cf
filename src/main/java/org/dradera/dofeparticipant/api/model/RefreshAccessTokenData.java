/*
 * Request body with one refreshToken key; refreshToken(...) sets it and returns this, so the body
 * can be built in one expression.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefreshAccessTokenData implements Serializable {
  @SerializedName("refreshToken")
  private String refreshToken = null;

  public RefreshAccessTokenData refreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
    return this;
  }
}
