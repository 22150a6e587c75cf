/*
 * A single name read from the JSON key "name", with a getter and no setter.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessorBrief implements Serializable {
  @SerializedName("name")
  private String name = null;

  public String getName() {
    return name;
  }
}
