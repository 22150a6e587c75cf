/*
 * A state as a value and its translation text; value() sets the value and returns this, so a
 * request can name a state by its value alone.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityStateType implements Serializable {
  @SerializedName("translationText")
  private String translationText = null;

  @SerializedName("value")
  private String value = null;

  public String getTranslationText() {
    return translationText;
  }

  public ActivityStateType value(String value) {
    this.value = value;
    return this;
  }

  public String getValue() {
    return value;
  }
}
