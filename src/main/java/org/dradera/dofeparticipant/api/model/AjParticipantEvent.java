/*
 * Links one award to an AjEvent and holds that participant's state, aim, observations, attached
 * file URLs and assessment flags, as Gson maps them from JSON. Only the event and the state have
 * chainable setters that return this.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AjParticipantEvent implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("award")
  private Award award = null;

  @SerializedName("ajEvent")
  private AjEvent ajEvent = null;

  /**
   * Held as a plain string, unlike the typed category on AjEvent, so no translation text comes
   * with it.
   */
  @SerializedName("ajEventCategoryType")
  private String ajEventCategoryType = null;

  @SerializedName("state")
  private AjParticipantEventStateType state = null;

  @SerializedName("observations")
  private String observations = null;

  @SerializedName("aim")
  private String aim = null;

  /**
   * Starts empty, so a missing field gives an empty list rather than null.
   */
  @SerializedName("fileUrls")
  private List<String> fileUrls = new ArrayList<>();

  /**
   * Boxed Booleans: a missing flag reads as null, not false, so unboxing it directly would throw.
   */
  @SerializedName("isAssessmentPositive")
  private Boolean isAssessmentPositive = null;

  @SerializedName("returnedToParticipant")
  private Boolean returnedToParticipant = null;

  public Long getId() {
    return id;
  }

  public Award getAward() {
    return award;
  }

  public AjParticipantEvent ajEvent(AjEvent ajEvent) {
    this.ajEvent = ajEvent;
    return this;
  }

  public AjEvent getAjEvent() {
    return ajEvent;
  }

  public String getAjEventCategoryType() {
    return ajEventCategoryType;
  }

  public AjParticipantEvent state(AjParticipantEventStateType state) {
    this.state = state;
    return this;
  }

  public AjParticipantEventStateType getState() {
    return state;
  }

  public String getObservations() {
    return observations;
  }

  public List<String> getFileUrls() {
    return fileUrls;
  }

  public Boolean getIsAssessmentPositive() {
    return isAssessmentPositive;
  }

  public Boolean getReturnedToParticipant() {
    return returnedToParticipant;
  }

  public String getAim() {
    return aim;
  }
}
