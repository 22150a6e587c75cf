/*
 * Holds one aim string under the JSON key "aim", set through a setter that returns this same
 * object for chaining.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AjParticipantEventAim implements Serializable {
  @SerializedName("aim")
  private String aim = null;

  public AjParticipantEventAim aim(String aim) {
    this.aim = aim;
    return this;
  }
}
