/*
 * Wraps one OrganizationContact under the JSON key "awardLeader", set through a void setter with
 * no matching getter.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardAssignment implements Serializable {
  @SerializedName("awardLeader")
  private OrganizationContact awardLeader = null;

  public void setAwardLeader(OrganizationContact awardLeader) {
    this.awardLeader = awardLeader;
  }
}
