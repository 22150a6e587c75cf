/*
 * Request body carrying one note under the JSON key "note", set through a void setter.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AjPreparationAndTrainingSignoffRequest implements Serializable {
  @SerializedName("note")
  private String note = null;

  public void setNote(String note) {
    this.note = note;
  }
}
