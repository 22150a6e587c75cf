/*
 * Body for uploading a paper assessment: a note and the URLs of the assessor report photos. Both
 * setters return this for chaining, and the list is stored as given, not copied.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityUploadPaperAssessment implements Serializable {
  @SerializedName("note")
  private String note = null;
  @SerializedName("urlAssessorReportPhotos")
  private List<String> urlAssessorReportPhotos = null;

  public ActivityUploadPaperAssessment note(String note) {
    this.note = note;
    return this;
  }

  public ActivityUploadPaperAssessment urlAssessorReportPhotos(List<String> urlAssessorReportPhotos) {
    this.urlAssessorReportPhotos = urlAssessorReportPhotos;
    return this;
  }
}
