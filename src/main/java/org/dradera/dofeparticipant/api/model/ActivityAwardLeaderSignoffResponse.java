/*
 * Sign-off answer with an approval flag and a note, each readable and writable; both stay null
 * until set or read from JSON, so callers must handle a missing flag.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityAwardLeaderSignoffResponse implements Serializable {
  @SerializedName("isApproved")
  private Boolean isApproved = null;
  @SerializedName("note")
  private String note = null;

  public Boolean getIsApproved() {
    return isApproved;
  }

  public void setIsApproved(Boolean isApproved) {
    this.isApproved = isApproved;
  }

  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
  }
}
