/*
 * Body with a note and a list of URLs under the key urlAssessorReportPhotos, both set by chained
 * setters that return this.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResidentialProjectAwardLeaderSignoffRequest implements Serializable {
  @SerializedName("note")
  private String note = null;
  @SerializedName("urlAssessorReportPhotos")
  private List<String> urlAssessorReportPhotos = null;

  public ResidentialProjectAwardLeaderSignoffRequest note(String note) {
    this.note = note;
    return this;
  }

  /**
   * Stores the caller's list as given, not a copy, so changing that list afterwards changes this
   * body too.
   */
  public ResidentialProjectAwardLeaderSignoffRequest urlAssessorReportPhotos(List<String> urlAssessorReportPhotos) {
    this.urlAssessorReportPhotos = urlAssessorReportPhotos;
    return this;
  }
}
