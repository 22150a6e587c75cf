/*
 * A consent delivery value and its translated text, each with a getter and a setter; Award holds
 * one and can replace it through its own setter.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsentDeliveryType implements Serializable {
  @SerializedName("value")
  private String value = null;
  @SerializedName("translationText")
  private String translationText = null;

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getTranslationText() {
    return translationText;
  }

  public void setTranslationText(String translationText) {
    this.translationText = translationText;
  }
}
