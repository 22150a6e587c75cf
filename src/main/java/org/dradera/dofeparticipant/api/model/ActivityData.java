/*
 * Describes one activity as Gson maps it to and from JSON. It covers the activity's section,
 * category, state, aim and completion date, and the assessor, either as a linked contact or as
 * separate title, name, e-mail, phone and experience fields. Every field starts null, so anything
 * absent from the JSON reads back as null. The chainable setters return this to build a request
 * body, while the state, assessment result and progress fields can only be read.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityData implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("activitySection")
  private ActivitySectionType activitySection = null;

  @SerializedName("activityCategory")
  private ActivityCategory activityCategory = null;

  @SerializedName("activityState")
  private ActivityStateType activityState = null;

  @SerializedName("aim")
  private String aim = null;

  /**
   * Kept as the string the server sends; no parsing happens in this class.
   */
  @SerializedName("completionDate")
  private String completionDate = null;

  @SerializedName("assessor")
  private OrganizationContact assessor = null;

  /**
   * An id held on its own beside the assessor object; this class does not link the two.
   */
  @SerializedName("setupAssessorId")
  private Long setupAssessorId = null;

  @SerializedName("assessorTitle")
  private String assessorTitle = null;

  @SerializedName("assessorName")
  private String assessorName = null;

  @SerializedName("assessorEmail")
  private String assessorEmail = null;

  @SerializedName("assessorPhone")
  private String assessorPhone = null;

  @SerializedName("assessorRelevantExperience")
  private String assessorRelevantExperience = null;

  /**
   * Boxed Boolean, so a missing value is null rather than false; an unboxing test such as if
   * (getIsAssessmentPositive()) would throw on it.
   */
  @SerializedName("isAssessmentPositive")
  private Boolean isAssessmentPositive = null;

  @SerializedName("returnedToParticipant")
  private Boolean returnedToParticipant = null;

  /** The last workflow action on the activity, such as the leader's return of it. */
  @SerializedName("lastActionId")
  private Long lastActionId = null;

  @SerializedName("isMajor")
  private Boolean isMajor = null;

  @SerializedName("total")
  private Long total = null;

  /**
   * A Double taken from the JSON as given; this class does not check its range.
   */
  @SerializedName("completedPercentage")
  private Double completedPercentage = null;

  /**
   * Can only be set here; Gson then sends it along with the rest of the object.
   */
  @SerializedName("canBeSentForAssessment")
  private Boolean canBeSentForAssessment = null;

  public Long getId() {
    return id;
  }

  public ActivitySectionType getActivitySection() {
    return activitySection;
  }

  public ActivityCategory getActivityCategory() {
    return activityCategory;
  }

  public ActivityStateType getActivityState() {
    return activityState;
  }

  public String getAim() {
    return aim;
  }

  public String getCompletionDate() {
    return completionDate;
  }

  public OrganizationContact getAssessor() {
    return assessor;
  }

  public Long getSetupAssessorId() {
    return setupAssessorId;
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

  public String getAssessorPhone() {
    return assessorPhone;
  }

  public String getAssessorRelevantExperience() {
    return assessorRelevantExperience;
  }

  public Boolean getIsAssessmentPositive() {
    return isAssessmentPositive;
  }

  public Boolean getReturnedToParticipant() {
    return returnedToParticipant;
  }

  public Long getLastActionId() {
    return lastActionId;
  }

  public Boolean getIsMajor() {
    return isMajor;
  }

  public Long getTotal() {
    return total;
  }

  public Double getCompletedPercentage() {
    return completedPercentage;
  }

  /**
   * Each setter of this form stores its value and returns this, e.g. new
   * ActivityData().aim(text).isMajor(true) builds a body in one expression.
   */
  public ActivityData activityCategory(ActivityCategory activityCategory) {
    this.activityCategory = activityCategory;
    return this;
  }

  public ActivityData aim(String aim) {
    this.aim = aim;
    return this;
  }

  public ActivityData assessor(OrganizationContact assessor) {
    this.assessor = assessor;
    return this;
  }

  public ActivityData assessorTitle(String assessorTitle) {
    this.assessorTitle = assessorTitle;
    return this;
  }

  public ActivityData assessorName(String assessorName) {
    this.assessorName = assessorName;
    return this;
  }

  public ActivityData assessorEmail(String assessorEmail) {
    this.assessorEmail = assessorEmail;
    return this;
  }

  public ActivityData assessorPhone(String assessorPhone) {
    this.assessorPhone = assessorPhone;
    return this;
  }

  public ActivityData assessorRelevantExperience(String assessorRelevantExperience) {
    this.assessorRelevantExperience = assessorRelevantExperience;
    return this;
  }

  public ActivityData isMajor(Boolean isMajor) {
    this.isMajor = isMajor;
    return this;
  }

  public void setCanBeSentForAssessment(Boolean canBeSentForAssessment) {
    this.canBeSentForAssessment = canBeSentForAssessment;
  }

  /**
   * Holds the award levels under their exact JSON names.
   */
  public enum AwardLevelEnum {
    BRONZE, SILVER, GOLD;

    /**
     * Compares names exactly and case-sensitively: "GOLD" gives GOLD, while "gold", an unknown
     * value or null gives null, since equals is false for all of them.
     */
    public static AwardLevelEnum from(String value) {
      for (AwardLevelEnum level : values()) {
        if (level.name().equals(value)) {
          return level;
        }
      }
      return null;
    }
  }
}
