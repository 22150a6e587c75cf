/*
 * Request body carrying the current and the new password under the keys currentPassword and
 * newPassword; it has setters only, and both fields stay null until set.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PasswordChangeRequest implements Serializable {
  @SerializedName("currentPassword")
  private String currentPassword = null;
  @SerializedName("newPassword")
  private String newPassword = null;

  public void setCurrentPassword(String currentPassword) {
    this.currentPassword = currentPassword;
  }

  public void setNewPassword(String newPassword) {
    this.newPassword = newPassword;
  }
}
