/*
 * Holds three yes/no options for listing participants, each read from and written to a JSON key of
 * the same name; all three start false until a setter changes them.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParticipantsFilter implements Serializable {
  @SerializedName("showArchived")
  private Boolean showArchived = false;

  @SerializedName("myOnly")
  private Boolean myOnly = false;

  @SerializedName("hideCompleted")
  private Boolean hideCompleted = false;

  /**
   * The setters take boxed Booleans, so a caller can store null here, and the getters then return
   * null rather than false.
   */
  public Boolean getShowArchived() {
    return showArchived;
  }

  public void setShowArchived(Boolean showArchived) {
    this.showArchived = showArchived;
  }

  public Boolean getMyOnly() {
    return myOnly;
  }

  public void setMyOnly(Boolean myOnly) {
    this.myOnly = myOnly;
  }

  public Boolean getHideCompleted() {
    return hideCompleted;
  }

  public void setHideCompleted(Boolean hideCompleted) {
    this.hideCompleted = hideCompleted;
  }
}
