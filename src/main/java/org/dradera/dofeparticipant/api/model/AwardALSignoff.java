/*
 * A sign-off result made of an approval flag, a note and the list of award sections sent back to
 * in progress, each section taken from a fixed enum. All three fields have a getter and a setter,
 * and the boxed flag may be null.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AwardALSignoff implements Serializable {
  @SerializedName("isApproved")
  private Boolean isApproved = null;
  @SerializedName("note")
  private String note = null;
  /**
   * Gson matches these enum constants to JSON strings by constant name, because the constants
   * carry no SerializedName, so renaming a constant changes the text on the wire.
   */
  @SerializedName("sectionsReturnedToInProgress")
  private List<SectionsReturnedToInProgressEnum> sectionsReturnedToInProgress = null;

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

  public List<SectionsReturnedToInProgressEnum> getSectionsReturnedToInProgress() {
    return sectionsReturnedToInProgress;
  }

  public void setSectionsReturnedToInProgress(List<SectionsReturnedToInProgressEnum> sectionsReturnedToInProgress) {
    this.sectionsReturnedToInProgress = sectionsReturnedToInProgress;
  }

  /**
   * The five sections that the returned-to-in-progress list can name.
   */
  public enum SectionsReturnedToInProgressEnum {
    PHYSICAL_RECREATION, SKILL, SERVICE, ADVENTUROUS_JOURNEY, RESIDENTIAL_PROJECT
  }
}
