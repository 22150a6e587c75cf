/*
 * An event as Gson maps it from JSON, with its dates, award level, categories, assessor and
 * supervisor contacts, transport modes and the participant events linked to it. Every field except
 * the transport modes has a getter. Only the assessor name, the assessor e-mail and the supervisor
 * e-mail have chainable setters that return this. The two lists start empty, so an event without
 * them in its JSON still gives an empty list or an empty mode string.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AjEvent implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("aim")
  private String aim = null;

  @SerializedName("location")
  private String location = null;

  @SerializedName("note")
  private String note = null;

  @SerializedName("startDate")
  private String startDate = null;

  @SerializedName("endDate")
  private String endDate = null;

  @SerializedName("awardLevel")
  private AwardLevelType awardLevel = null;

  @SerializedName("activityCategory")
  private ActivityCategory activityCategory = null;

  @SerializedName("ajEventCategory")
  private AjEventCategory ajEventCategory = null;

  @SerializedName("assessorTitle")
  private String assessorTitle = null;

  @SerializedName("assessorName")
  private String assessorName = null;

  @SerializedName("assessorEmail")
  private String assessorEmail = null;

  @SerializedName("supervisorEmail")
  private String supervisorEmail = null;

  @SerializedName("transportationModes")
  private List<TransportationMode> transportationModes = new ArrayList<>();

  @SerializedName("ajParticipantEvents")
  private List<AjParticipantEvent> ajParticipantEvents = new ArrayList<>();

  public Long getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getAim() {
    return aim;
  }

  public String getLocation() {
    return location;
  }

  public String getNote() {
    return note;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getEndDate() {
    return endDate;
  }

  public AwardLevelType getAwardLevel() {
    return awardLevel;
  }

  public ActivityCategory getActivityCategory() {
    return activityCategory;
  }

  public AjEventCategory getAjEventCategory() {
    return ajEventCategory;
  }

  public String getAssessorTitle() {
    return assessorTitle;
  }

  public String getAssessorName() {
    return assessorName;
  }

  public String getAssessorEmail() {
    return assessorEmail;
  }

  public String getSupervisorEmail() {
    return supervisorEmail;
  }

  public List<AjParticipantEvent> getAjParticipantEvents() {
    return ajParticipantEvents;
  }

  /**
   * Joins the translation texts of the modes with the separator between them only, skipping null
   * modes and modes with no type; e.g. modes with texts "Bus", none and "Train", joined with ", ",
   * give "Bus, Train", and no usable mode at all gives an empty string.
   */
  public String getTransportationModesString(String separator) {
    StringBuilder sb = new StringBuilder();
    // Gson can set the list to null when the JSON holds an explicit null, so this check is needed
    // despite the initializer.
    if (transportationModes != null) {
      for (TransportationMode mode : transportationModes) {
        if (mode != null && mode.getModeOfTransportType() != null) {
          // Checking the builder's length instead of the loop position keeps a skipped first mode
          // from leaving a leading separator.
          if (sb.length() > 0) {
            sb.append(separator);
          }
          sb.append(mode.getModeOfTransportType().getTranslationText());
        }
      }
    }
    return sb.toString();
  }

  public AjEvent assessorName(String assessorName) {
    this.assessorName = assessorName;
    return this;
  }

  public AjEvent assessorEmail(String assessorEmail) {
    this.assessorEmail = assessorEmail;
    return this;
  }

  public AjEvent supervisorEmail(String supervisorEmail) {
    this.supervisorEmail = supervisorEmail;
    return this;
  }
}
