/*
 * Wraps a list of notifications that starts as an empty ArrayList and is returned directly by its
 * getter.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Notifications implements Serializable {
  @SerializedName("notifications")
  private List<NotificationData> notifications = new ArrayList<>();

  public List<NotificationData> getNotifications() {
    return notifications;
  }
}
