/*
 * Login request body holding a username and password, each set through a setter that returns this
 * object so both calls can be chained.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginData implements Serializable {
  @SerializedName("username")
  private String username = null;
  @SerializedName("password")
  private String password = null;

  public LoginData username(String username) {
    this.username = username;
    return this;
  }

  public LoginData password(String password) {
    this.password = password;
    return this;
  }
}
