/*
 * One notification as read from JSON, holding its id, flags, author, linked activity log and
 * section, translated title and message, and creation time. Every field is exposed through a
 * getter only and starts null.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class NotificationData implements Serializable {
  @SerializedName("id")
  private Long id = null;

  /**
   * These three flags are boxed Booleans and may be null, so unboxing one in a condition without a
   * check throws NullPointerException.
   */
  @SerializedName("isSystem")
  private Boolean isSystem = null;

  @SerializedName("isPraise")
  private Boolean isPraise = null;

  @SerializedName("isApproved")
  private Boolean isApproved = null;

  @SerializedName("author")
  private ApiPerson author = null;

  @SerializedName("activityLog")
  private ActivityLog activityLog = null;

  @SerializedName("activitySection")
  private ActivitySectionType activitySection = null;

  @SerializedName("translationTitle")
  private String translationTitle = null;

  @SerializedName("translationMessage")
  private String translationMessage = null;

  /**
   * This field is a java.util.Date, unlike the string dates in Award, so Gson must parse it, and
   * the Gson instance's date handling has to accept the server's format or reading fails.
   */
  @SerializedName("creationDate")
  private Date creationDate = null;

  public Long getId() {
    return id;
  }

  public Boolean getIsSystem() {
    return isSystem;
  }

  public Boolean getIsPraise() {
    return isPraise;
  }

  public Boolean getIsApproved() {
    return isApproved;
  }

  public ApiPerson getAuthor() {
    return author;
  }

  public ActivityLog getActivityLog() {
    return activityLog;
  }

  public ActivitySectionType getActivitySection() {
    return activitySection;
  }

  public String getTranslationTitle() {
    return translationTitle;
  }

  public String getTranslationMessage() {
    return translationMessage;
  }

  /**
   * Returns the stored Date itself, and Date is mutable, so changing it alters this notification.
   */
  public Date getCreationDate() {
    return creationDate;
  }
}
