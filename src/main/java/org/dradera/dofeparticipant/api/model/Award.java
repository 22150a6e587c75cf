/*
 * Represents an award as read from JSON. It links the participant, organization and leader with
 * level, state, payment, consent, mode and registration data, plus lists of activities, journeys
 * and preparation items. Most fields are read through getters only. The id, payment state and
 * confirmation, consent delivery type and confirmation, and award mode also have setters, so these
 * can be changed on a loaded award. Typed fields such as level and state carry a value string and
 * translated text. The lists start as empty ArrayLists, and every other field starts null.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Award implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("participant")
  private Person participant = null;

  @SerializedName("organization")
  private Organization organization = null;

  /**
   * The leader is an OrganizationContact, which carries an id and a person.
   */
  @SerializedName("awardLeader")
  private OrganizationContact awardLeader = null;

  @SerializedName("awardLevel")
  private AwardLevelType awardLevel = null;

  @SerializedName("awardState")
  private AwardStateType awardState = null;

  /**
   * Both dates stay as the strings the JSON carries; nothing in this class parses them.
   */
  @SerializedName("registrationDate")
  private String registrationDate = null;

  @SerializedName("startDate")
  private String startDate = null;

  @SerializedName("paymentState")
  private PaymentStateType paymentState = null;

  /**
   * This is a boxed Boolean, so it can be null as well as true or false, and unboxing it without a
   * check throws NullPointerException. The same holds for isConsentDeliveryConfirmed.
   */
  @SerializedName("isPaymentConfirmed")
  private Boolean isPaymentConfirmed = null;

  @SerializedName("consentDeliveryType")
  private ConsentDeliveryType consentDeliveryType = null;

  @SerializedName("isConsentDeliveryConfirmed")
  private Boolean isConsentDeliveryConfirmed = null;

  @SerializedName("awardMode")
  private AwardMode awardMode = null;

  @SerializedName("participantRegistration")
  private ParticipantRegistration participantRegistration = null;

  /**
   * Starts as an empty ArrayList, like the two lists below, so its getter gives an empty list
   * rather than null unless null is assigned. The getters return the live lists, so changes made
   * through them change this award.
   */
  @SerializedName("activities")
  private List<ActivityData> activities = new ArrayList<>();

  @SerializedName("adventurousJourneys")
  private List<AjParticipantEvent> adventurousJourneys = new ArrayList<>();

  @SerializedName("ajPreparationAndTrainingList")
  private List<AjPreparationAndTraining> ajPreparationAndTrainingList = new ArrayList<>();

  /**
   * Kept apart from the item list above; each item carries its own isCompleted flag.
   */
  @SerializedName("ajPreparationAndTrainingStateType")
  private AjPreparationAndTrainingStateType ajPreparationAndTrainingStateType = null;

  @SerializedName("ajProgress")
  private String ajProgress = null;

  @SerializedName("residentialProject")
  private ResidentialProject residentialProject = null;

  @SerializedName("configuration")
  private AwardConfiguration configuration = null;

  /**
   * Sets the id and returns this award for chaining; setId does the same without a return value.
   */
  public Award id(Long id) {
    this.id = id;
    return this;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Person getParticipant() {
    return participant;
  }

  public Organization getOrganization() {
    return organization;
  }

  public OrganizationContact getAwardLeader() {
    return awardLeader;
  }

  public AwardLevelType getAwardLevel() {
    return awardLevel;
  }

  public AwardStateType getAwardState() {
    return awardState;
  }

  public String getRegistrationDate() {
    return registrationDate;
  }

  public String getStartDate() {
    return startDate;
  }

  public PaymentStateType getPaymentState() {
    return paymentState;
  }

  public void setPaymentState(PaymentStateType paymentState) {
    this.paymentState = paymentState;
  }

  public Boolean getIsPaymentConfirmed() {
    return isPaymentConfirmed;
  }

  public void setIsPaymentConfirmed(Boolean isPaymentConfirmed) {
    this.isPaymentConfirmed = isPaymentConfirmed;
  }

  public ConsentDeliveryType getConsentDeliveryType() {
    return consentDeliveryType;
  }

  public void setConsentDeliveryType(ConsentDeliveryType consentDeliveryType) {
    this.consentDeliveryType = consentDeliveryType;
  }

  public Boolean getIsConsentDeliveryConfirmed() {
    return isConsentDeliveryConfirmed;
  }

  public void setIsConsentDeliveryConfirmed(Boolean isConsentDeliveryConfirmed) {
    this.isConsentDeliveryConfirmed = isConsentDeliveryConfirmed;
  }

  public AwardMode getAwardMode() {
    return awardMode;
  }

  public void setAwardMode(AwardMode awardMode) {
    this.awardMode = awardMode;
  }

  public ParticipantRegistration getParticipantRegistration() {
    return participantRegistration;
  }

  public List<ActivityData> getActivities() {
    return activities;
  }

  public List<AjParticipantEvent> getAdventurousJourneys() {
    return adventurousJourneys;
  }

  public List<AjPreparationAndTraining> getAjPreparationAndTrainingList() {
    return ajPreparationAndTrainingList;
  }

  public AjPreparationAndTrainingStateType getAjPreparationAndTrainingStateType() {
    return ajPreparationAndTrainingStateType;
  }

  public String getAjProgress() {
    return ajProgress;
  }

  public ResidentialProject getResidentialProject() {
    return residentialProject;
  }

  public AwardConfiguration getConfiguration() {
    return configuration;
  }
}
