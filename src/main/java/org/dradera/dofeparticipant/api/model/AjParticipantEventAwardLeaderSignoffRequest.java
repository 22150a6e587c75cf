/*
 * Request body pairing a note with a list of photo URLs; both start null and are filled through
 * setters that return this same request.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AjParticipantEventAwardLeaderSignoffRequest implements Serializable {
  @SerializedName("note")
  private String note = null;
  @SerializedName("urlAssessorReportPhotos")
  private List<String> urlAssessorReportPhotos = null;

  public AjParticipantEventAwardLeaderSignoffRequest note(String note) {
    this.note = note;
    return this;
  }

  /**
   * Stores the caller's list reference as passed, so later changes to that list show up here.
   */
  public AjParticipantEventAwardLeaderSignoffRequest urlAssessorReportPhotos(List<String> urlAssessorReportPhotos) {
    this.urlAssessorReportPhotos = urlAssessorReportPhotos;
    return this;
  }
}
