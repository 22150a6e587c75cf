/*
 * Reports whether an email is available, together with a list of matching assessors that starts as
 * an empty ArrayList.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckAssessorEmailAvailabilityResponse implements Serializable {
  @SerializedName("isAvailable")
  private Boolean isAvailable = null;
  @SerializedName("assessorList")
  private List<AssessorBrief> assessorList = new ArrayList<>();

  // Null (not sent) counts as available.
  public boolean isAvailable() {
    // TRUE and null both give true, and only FALSE gives false; calling equals on Boolean.FALSE
    // avoids unboxing a null field.
    return !Boolean.FALSE.equals(isAvailable);
  }

  public List<AssessorBrief> getAssessorList() {
    return assessorList;
  }
}
