/*
 * One logged entry of an activity: its description, date, duration and attached file URLs, with
 * chainable setters that return this for building a request.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityLog implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("activity")
  private ActivityData activity = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("date")
  private String date = null;

  @SerializedName("duration")
  private Long duration = null;

  /**
   * Starts as an empty list, so a log whose JSON lacks the field returns an empty list; fileUrls()
   * replaces the list with the one given, which may be null.
   */
  @SerializedName("fileUrls")
  private List<String> fileUrls = new ArrayList<>();

  public Long getId() {
    return id;
  }

  public ActivityData getActivity() {
    return activity;
  }

  public String getDescription() {
    return description;
  }

  public String getDate() {
    return date;
  }

  public Long getDuration() {
    return duration;
  }

  public List<String> getFileUrls() {
    return fileUrls;
  }

  public ActivityLog description(String description) {
    this.description = description;
    return this;
  }

  public ActivityLog date(String date) {
    this.date = date;
    return this;
  }

  public ActivityLog duration(Long duration) {
    this.duration = duration;
    return this;
  }

  public ActivityLog fileUrls(List<String> fileUrls) {
    this.fileUrls = fileUrls;
    return this;
  }
}
