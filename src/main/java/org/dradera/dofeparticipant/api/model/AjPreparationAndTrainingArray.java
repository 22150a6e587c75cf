/*
 * Wraps a list of preparation-and-training items under the JSON key "array"; the list is stored by
 * reference and starts null.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AjPreparationAndTrainingArray implements Serializable {
  @SerializedName("array")
  private List<AjPreparationAndTraining> array = null;

  public void setArray(List<AjPreparationAndTraining> array) {
    this.array = array;
  }
}
