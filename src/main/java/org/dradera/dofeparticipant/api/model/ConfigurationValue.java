/*
 * A single configuration value read from JSON as a string, with a getter only.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigurationValue implements Serializable {
  @SerializedName("value")
  private String value = null;

  public String getValue() {
    return value;
  }
}
