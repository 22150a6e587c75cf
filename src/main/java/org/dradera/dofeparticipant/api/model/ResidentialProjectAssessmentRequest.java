/*
 * Body with one note; note(...) sets it and returns this for chaining, and the note stays null
 * until then.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResidentialProjectAssessmentRequest implements Serializable {
  @SerializedName("note")
  private String note = null;

  public ResidentialProjectAssessmentRequest note(String note) {
    this.note = note;
    return this;
  }
}
