/*
 * Request body with a note and a personal reflection, each set by a setter that returns this
 * request so both calls can be chained in one expression.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardALSignoffRequest implements Serializable {
  @SerializedName("note")
  private String note = null;
  @SerializedName("personalReflection")
  private String personalReflection = null;

  public AwardALSignoffRequest note(String note) {
    this.note = note;
    return this;
  }

  public AwardALSignoffRequest personalReflection(String personalReflection) {
    this.personalReflection = personalReflection;
    return this;
  }
}
