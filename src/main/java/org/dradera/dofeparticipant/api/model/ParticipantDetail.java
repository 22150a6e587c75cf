/*
 * Holds the level of a previously completed award as an AwardLevelType, read through a getter and
 * null until assigned.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParticipantDetail implements Serializable {
  @SerializedName("previousCompletedAwardLevel")
  private AwardLevelType previousCompletedAwardLevel = null;

  public AwardLevelType getPreviousCompletedAwardLevel() {
    return previousCompletedAwardLevel;
  }
}
