/*
 * Request body listing notification ids under "notificationIds"; the list is assigned by reference
 * through a void setter.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationMarkAsReadRequest implements Serializable {
  @SerializedName("notificationIds")
  private List<Long> notificationIds = null;

  public void setNotificationIds(List<Long> notificationIds) {
    this.notificationIds = notificationIds;
  }
}
