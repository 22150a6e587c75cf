/*
 * A count read from JSON as a boxed Integer, so it can be null as well as a number.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationsCount implements Serializable {
  @SerializedName("count")
  private Integer count = null;

  public Integer getCount() {
    return count;
  }
}
