/*
 * A residential project as read from JSON: its award, state, activity category, goal, dates,
 * location, notes, assessor details, attached file URLs and assessment outcome. Every field has a
 * getter; only assessorName and assessorEmail can be changed, through chained setters that return
 * this.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResidentialProject implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("award")
  private Award award = null;

  @SerializedName("state")
  private ResidentialProjectStateType state = null;

  @SerializedName("activityCategory")
  private ActivityCategory activityCategory = null;

  @SerializedName("goal")
  private String goal = null;

  /**
   * Start and end dates stay as the strings from JSON; comparing or formatting them needs parsing
   * outside this class.
   */
  @SerializedName("startDate")
  private String startDate = null;

  @SerializedName("endDate")
  private String endDate = null;

  @SerializedName("locationDetail")
  private String locationDetail = null;

  @SerializedName("note")
  private String note = null;

  @SerializedName("observations")
  private String observations = null;

  @SerializedName("assessorTitle")
  private String assessorTitle = null;

  @SerializedName("assessorName")
  private String assessorName = null;

  @SerializedName("assessorEmail")
  private String assessorEmail = null;

  /**
   * Unlike the other fields, this starts as an empty list rather than null, so a new object yields
   * an empty list from its getter.
   */
  @SerializedName("fileUrls")
  private List<String> fileUrls = new ArrayList<>();

  /**
   * Boxed: null is a third state besides true and false, so compare with Boolean.TRUE.equals(...)
   * rather than unboxing.
   */
  @SerializedName("isAssessmentPositive")
  private Boolean isAssessmentPositive = null;

  public Long getId() {
    return id;
  }

  public Award getAward() {
    return award;
  }

  public ResidentialProjectStateType getState() {
    return state;
  }

  public ActivityCategory getActivityCategory() {
    return activityCategory;
  }

  public String getGoal() {
    return goal;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getEndDate() {
    return endDate;
  }

  public String getLocationDetail() {
    return locationDetail;
  }

  public String getNote() {
    return note;
  }

  public String getObservations() {
    return observations;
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

  /**
   * Returns the list itself, not a copy, so a caller that adds or removes URLs changes this
   * project.
   */
  public List<String> getFileUrls() {
    return fileUrls;
  }

  public Boolean getIsAssessmentPositive() {
    return isAssessmentPositive;
  }

  /**
   * Chained setter returning this, so it can be combined with assessorEmail(...) in one
   * expression.
   */
  public ResidentialProject assessorName(String assessorName) {
    this.assessorName = assessorName;
    return this;
  }

  public ResidentialProject assessorEmail(String assessorEmail) {
    this.assessorEmail = assessorEmail;
    return this;
  }
}
