/*
 * An Action that also carries the optional note Gson reads from its "note" field.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

public class ActivityAssessmentAction extends Action {
  @SerializedName("note")
  private String note = null;

  public String getNote() {
    return note;
  }
}
