/*
 * Action is a Gson-mapped data holder: each field's @SerializedName ties it to a JSON key, and
 * each field has a getter, a setter and a fluent method that returns this so calls can be chained.
 * equals and hashCode both cover the same fourteen fields through ObjectUtils, so two instances
 * match only when every field matches. toString writes one line per field and passes each value
 * through toIndentedString so nested multi-line values stay nested. Every field starts as null, so
 * a field never set or absent from the JSON reads back as null.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import org.dradera.dofeparticipant.util.ObjectUtils;

/**
 * Implementing Serializable lets instances go through Java serialization as well as Gson, and that
 * reaches into the nested Person, ApiPerson and Organization values too.
 */
public class Action implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("createdAt")
  private Date createdAt = null;

  @SerializedName("createdBy")
  private Long createdBy = null;

  @SerializedName("modifiedAt")
  private Date modifiedAt = null;

  @SerializedName("modifiedBy")
  private Long modifiedBy = null;

  @SerializedName("createdByPerson")
  private ApiPerson createdByPerson = null;

  /**
   * Kept as a String and never parsed here, separate from the createdAt Date, so its format is
   * whatever the server sends.
   */
  @SerializedName("creationDate")
  private String creationDate = null;

  @SerializedName("summary")
  private String summary = null;

  @SerializedName("organization")
  private Organization organization = null;

  @SerializedName("author")
  private Person author = null;

  @SerializedName("person")
  private Person person = null;

  @SerializedName("mimicUser")
  private Person mimicUser = null;

  /**
   * Possible values: AWARD_LEADER_SIGNOFF_REQUEST 
   */
  public enum ActionDiscriminatorEnum {
    @SerializedName("AWARD_LEADER_SIGNOFF_REQUEST")
    AWARD_LEADER_SIGNOFF_REQUEST("AW_AL_SIGN_RQ");

    private String value;

    ActionDiscriminatorEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // String.valueOf turns a null value into the text "null", but the only constant always
      // passes a non-null code.
      return String.valueOf(value);
    }
  }

  

  /**
   * Held as a plain String rather than ActionDiscriminatorEnum, so any discriminator text from the
   * JSON is kept as-is with no check against the enum.
   */
  @SerializedName("discriminator")
  private String discriminator = null;

  

  @SerializedName("personalReflection")
  private String personalReflection = null;

  /**
   * Does the same assignment as setId but returns this, so a caller can chain calls such as new
   * Action().id(5L).summary("text").
   */
  public Action id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * id.
   * @return id
  **/

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Action createdAt(Date createdAt) {
    this.createdAt = createdAt;
    return this;
  }

  /**
   * created date.
   * @return createdAt
  **/

  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public Action createdBy(Long createdBy) {
    this.createdBy = createdBy;
    return this;
  }

  /**
   * record creator’s id.
   * @return createdBy
  **/

  public Long getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(Long createdBy) {
    this.createdBy = createdBy;
  }

  public Action modifiedAt(Date modifiedAt) {
    this.modifiedAt = modifiedAt;
    return this;
  }

  /**
   * last modified date.
   * @return modifiedAt
  **/

  public Date getModifiedAt() {
    return modifiedAt;
  }

  public void setModifiedAt(Date modifiedAt) {
    this.modifiedAt = modifiedAt;
  }

  public Action modifiedBy(Long modifiedBy) {
    this.modifiedBy = modifiedBy;
    return this;
  }

  /**
   * record modifiers last id.
   * @return modifiedBy
  **/

  public Long getModifiedBy() {
    return modifiedBy;
  }

  public void setModifiedBy(Long modifiedBy) {
    this.modifiedBy = modifiedBy;
  }

  public Action createdByPerson(ApiPerson createdByPerson) {
    this.createdByPerson = createdByPerson;
    return this;
  }

  /**
   * created by person scoped information.
   * @return createdByPerson
  **/

  public ApiPerson getCreatedByPerson() {
    return createdByPerson;
  }

  public void setCreatedByPerson(ApiPerson createdByPerson) {
    this.createdByPerson = createdByPerson;
  }

  public Action creationDate(String creationDate) {
    this.creationDate = creationDate;
    return this;
  }

  /**
   * date when the action was created.
   * @return creationDate
  **/

  public String getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

  public Action summary(String summary) {
    this.summary = summary;
    return this;
  }

  /**
   * summary of the action.
   * @return summary
  **/

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

   /**
   * organization of the action.
   * @return organization
  **/

  public Organization getOrganization() {
    return organization;
  }

  public void setOrganization(Organization organization) {
    this.organization = organization;
  }

  public Action organization(Organization organization) {
    this.organization = organization;
    return this;
  }

  /**
   * the author of the action.
   * @return author
  **/

  public Person getAuthor() {
    return author;
  }

  public void setAuthor(Person author) {
    this.author = author;
  }

  public Action author(Person author) {
    this.author = author;
    return this;
  }

  /**
   * the person this action concerns.
   * @return person
  **/

  public Person getPerson() {
    return person;
  }

  public void setPerson(Person person) {
    this.person = person;
  }

  public Action person(Person person) {
    this.person = person;
    return this;
  }

  /**
   * the mimic user this action concerns.
   * @return mimicUser
  **/

  public Person getMimicUser() {
    return mimicUser;
  }

  public void setMimicUser(Person mimicUser) {
    this.mimicUser = mimicUser;
  }

  public Action mimicUser(Person mimicUser) {
    this.mimicUser = mimicUser;
    return this;
  }

  /**
   * discriminator of the action.
   * @return discriminator
  **/

  public String getDiscriminator() {
    return discriminator;
  }

  public void setDiscriminator(String discriminator) {
    this.discriminator = discriminator;
  }

  public Action discriminator(String discriminator) {
    this.discriminator = discriminator;
    return this;
  }

  

  /**
   * personal reflection of the action.
   * @return personalReflection
  **/

  public String getPersonalReflection() {
    return personalReflection;
  }

  public void setPersonalReflection(String personalReflection) {
    this.personalReflection = personalReflection;
  }

  public Action personalReflection(String personalReflection) {
    this.personalReflection = personalReflection;
    return this;
  }



  @Override
  public boolean equals(Object o) {
    // Same reference is equal at once, skipping the field-by-field comparison.
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance is never equal to a
    // plain Action, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Action action = (Action) o;
    // The negated OR chain is true only when no field pair differs, and it stops at the first
    // mismatch; a new field must be added here, in hashCode and in toString, or equal-looking
    // objects will disagree.
    return !(!ObjectUtils.equals(this.id, action.id)
    || !ObjectUtils.equals(this.createdAt, action.createdAt)
    || !ObjectUtils.equals(this.createdBy, action.createdBy)
    || !ObjectUtils.equals(this.modifiedAt, action.modifiedAt)
    || !ObjectUtils.equals(this.modifiedBy, action.modifiedBy)
    || !ObjectUtils.equals(this.createdByPerson, action.createdByPerson)
    || !ObjectUtils.equals(this.creationDate, action.creationDate)
    || !ObjectUtils.equals(this.summary, action.summary)
    || !ObjectUtils.equals(this.organization, action.organization)
    || !ObjectUtils.equals(this.author, action.author)
    || !ObjectUtils.equals(this.person, action.person)
    || !ObjectUtils.equals(this.mimicUser, action.mimicUser)
    || !ObjectUtils.equals(this.discriminator, action.discriminator)
        || !ObjectUtils.equals(this.personalReflection, action.personalReflection));
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so two equal actions always get the same
    // hash code and behave as one key in hash-based collections.
    return ObjectUtils.hash(id, createdAt, createdBy, modifiedAt, modifiedBy, createdByPerson, creationDate, summary, organization, author, person, mimicUser, discriminator, personalReflection);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Gives a block such as "class Action {", then one line per field like "    id: 5", then a
    // closing brace, meant for logs and debugging rather than parsing.
    sb.append("class Action {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    createdAt: ").append(toIndentedString(createdAt)).append("\n");
    sb.append("    createdBy: ").append(toIndentedString(createdBy)).append("\n");
    sb.append("    modifiedAt: ").append(toIndentedString(modifiedAt)).append("\n");
    sb.append("    modifiedBy: ").append(toIndentedString(modifiedBy)).append("\n");
    sb.append("    createdByPerson: ").append(toIndentedString(createdByPerson)).append("\n");
    sb.append("    creationDate: ").append(toIndentedString(creationDate)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    organization: ").append(toIndentedString(organization)).append("\n");
    sb.append("    author: ").append(toIndentedString(author)).append("\n");
    sb.append("    person: ").append(toIndentedString(person)).append("\n");
    sb.append("    mimicUser: ").append(toIndentedString(mimicUser)).append("\n");
    sb.append("    discriminator: ").append(toIndentedString(discriminator)).append("\n");
    sb.append("    personalReflection: ").append(toIndentedString(personalReflection)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A field that was never set prints as the word null instead of throwing on the toString call
    // below.
    if (o == null) {
      return "null";
    }
    // Each line break gets four spaces after it, so a nested value printing as "class Person {"
    // plus its field lines shows its inner lines four spaces deeper, under the label of the field
    // that holds it.
    return o.toString().replace("\n", "\n    ");
  }
}
