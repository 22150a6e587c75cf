/*
 * Carries an approval flag and a note for JSON; it has setters and no getters, and the boxed
 * approved flag stays null until set.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AjParticipantEventAwardLeaderSignoffResponse implements Serializable {
  @SerializedName("approved")
  private Boolean approved = null;
  @SerializedName("note")
  private String note = null;

  public void setApproved(Boolean approved) {
    this.approved = approved;
  }

  public void setNote(String note) {
    this.note = note;
  }
}
