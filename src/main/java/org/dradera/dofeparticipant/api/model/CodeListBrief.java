/*
 * One code-list entry: a value and its translated text, filled from the keys "value" and
 * "textTranslated" and read through getters.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodeListBrief implements Serializable {
  @SerializedName("value")
  private String value = null;
  @SerializedName("textTranslated")
  private String textTranslated = null;

  public String getValue() {
    return value;
  }

  public String getTextTranslated() {
    return textTranslated;
  }
}
