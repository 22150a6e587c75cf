/*
 * Body carrying one Boolean under the key "value"; because the type is boxed, it can also hold
 * null.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BooleanValueBody implements Serializable {
  @SerializedName("value")
  private Boolean value = null;

  public BooleanValueBody value(Boolean value) {
    this.value = value;
    return this;
  }
}
