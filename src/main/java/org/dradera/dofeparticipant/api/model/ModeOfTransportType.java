/*
 * A transport mode value and its translated text, both read from JSON; only the text has a getter,
 * so this class never reads value.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModeOfTransportType implements Serializable {
  @SerializedName("value")
  private String value = null;
  @SerializedName("translationText")
  private String translationText = null;

  public String getTranslationText() {
    return translationText;
  }
}
