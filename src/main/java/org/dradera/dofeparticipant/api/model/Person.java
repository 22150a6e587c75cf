/*
 * A person as read from JSON: id, names, contact details, birth date, address, state, email
 * confirmation, participant detail and locale, each under a key matching its field. Only
 * firstName, locale and isEmailConfirmed can be changed here, the first two through chained
 * setters that return this.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Person implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("phone")
  private String phone = null;

  @SerializedName("photoUrl")
  private String photoUrl = null;

  /**
   * Kept as the raw string from JSON; no date parsing happens in this class, so its format is
   * whatever the JSON holds.
   */
  @SerializedName("birthDate")
  private String birthDate = null;

  @SerializedName("address")
  private Address address = null;

  @SerializedName("personState")
  private PersonStateType personState = null;

  /**
   * Boxed, so it stays null when nothing has set it, and callers must check for null before
   * unboxing.
   */
  @SerializedName("isEmailConfirmed")
  private Boolean isEmailConfirmed = null;

  @SerializedName("participantDetail")
  private ParticipantDetail participantDetail = null;

  @SerializedName("locale")
  private Locale locale = null;

  public Long getId() {
    return id;
  }

  /**
   * Returns this so calls can be chained, e.g. new Person().firstName(name).locale(locale) builds
   * a person in one expression.
   */
  public Person firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getEmail() {
    return email;
  }

  public String getPhone() {
    return phone;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public String getBirthDate() {
    return birthDate;
  }

  public Address getAddress() {
    return address;
  }

  public PersonStateType getPersonState() {
    return personState;
  }

  public Boolean getIsEmailConfirmed() {
    return isEmailConfirmed;
  }

  public void setIsEmailConfirmed(Boolean isEmailConfirmed) {
    this.isEmailConfirmed = isEmailConfirmed;
  }

  public ParticipantDetail getParticipantDetail() {
    return participantDetail;
  }

  public Person locale(Locale locale) {
    this.locale = locale;
    return this;
  }
}
