/*
 * Carries one code string under the JSON key "code", set through a void setter.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Locale implements Serializable {
  @SerializedName("code")
  private String code = null;

  public void setCode(String code) {
    this.code = code;
  }
}
