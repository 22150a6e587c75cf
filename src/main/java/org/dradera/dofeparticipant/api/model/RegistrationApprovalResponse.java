/*
 * Body holding one approved flag, which can only be set here; it stays null, not false, until a
 * caller sets it.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationApprovalResponse implements Serializable {
  @SerializedName("approved")
  private Boolean approved = null;

  public void setApproved(Boolean approved) {
    this.approved = approved;
  }
}
