/*
 * Request body with one email string, set through a setter that returns this request for chaining.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckAssessorEmailAvailabilityRequest implements Serializable {
  @SerializedName("email")
  private String email = null;

  public CheckAssessorEmailAvailabilityRequest email(String email) {
    this.email = email;
    return this;
  }
}
