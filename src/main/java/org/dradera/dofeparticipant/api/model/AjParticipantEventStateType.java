/*
 * Pairs a state value string with its translated text; value has a setter that returns this
 * object, while translationText has no setter and is filled from JSON.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AjParticipantEventStateType implements Serializable {
  @SerializedName("value")
  private String value = null;
  @SerializedName("translationText")
  private String translationText = null;

  public AjParticipantEventStateType value(String value) {
    this.value = value;
    return this;
  }

  public String getValue() {
    return value;
  }

  public String getTranslationText() {
    return translationText;
  }
}
