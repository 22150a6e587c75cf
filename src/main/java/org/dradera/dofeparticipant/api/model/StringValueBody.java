/*
 * Wraps one string so it is sent as a JSON object with a single value key.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StringValueBody implements Serializable {
  @SerializedName("value")
  private String value = null;

  public void setValue(String value) {
    this.value = value;
  }
}
