/*
 * A task as read from JSON: id, tag, description, note, date, blocked flag and award level, plus a
 * participant and nested award, activity, event, participant-event and residential-project
 * objects. Every field is read through a getter; isBlocked is the only one that can be set.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class SwaggerUnifiedTask implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("tag")
  private String tag = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("note")
  private String note = null;

  /**
   * Unlike the date strings of the other models, this one is a java.util.Date, so the JSON value
   * must parse with the date format the Gson instance uses.
   */
  @SerializedName("date")
  private Date date = null;

  /**
   * Boxed, so null stands for a value that was never set; unboxing it without a check throws
   * NullPointerException.
   */
  @SerializedName("isBlocked")
  private Boolean isBlocked = null;

  @SerializedName("awardLevel")
  private String awardLevel = null;

  @SerializedName("participantPerson")
  private Person participantPerson = null;

  /**
   * Each nested object starts null and nothing here requires any of them, so callers check each
   * one before use.
   */
  @SerializedName("award")
  private Award award = null;

  @SerializedName("activity")
  private ActivityData activity = null;

  @SerializedName("ajEvent")
  private AjEvent ajEvent = null;

  @SerializedName("ajParticipantEvent")
  private AjParticipantEvent ajParticipantEvent = null;

  @SerializedName("residentialProject")
  private ResidentialProject residentialProject = null;

  public Long getId() {
    return id;
  }

  public String getTag() {
    return tag;
  }

  public String getDescription() {
    return description;
  }

  public String getNote() {
    return note;
  }

  public Date getDate() {
    return date;
  }

  public Boolean getIsBlocked() {
    return isBlocked;
  }

  public void setIsBlocked(Boolean isBlocked) {
    this.isBlocked = isBlocked;
  }

  public String getAwardLevel() {
    return awardLevel;
  }

  public Person getParticipantPerson() {
    return participantPerson;
  }

  public Award getAward() {
    return award;
  }

  public ActivityData getActivity() {
    return activity;
  }

  public AjEvent getAjEvent() {
    return ajEvent;
  }

  public AjParticipantEvent getAjParticipantEvent() {
    return ajParticipantEvent;
  }

  public ResidentialProject getResidentialProject() {
    return residentialProject;
  }
}
