/*
 * One preparation-and-training item of an award, mapped to JSON. The id and isCompleted fields
 * have getters only and are filled from JSON. Name, date and isAddedByUser are set through setters
 * that return this item, and the owning award through a plain setter. Every field is a boxed value
 * or a reference and starts null.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AjPreparationAndTraining implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("award")
  private Award award = null;

  @SerializedName("name")
  private String name = null;

  /**
   * The date stays as the string the JSON carries; nothing in this class parses it.
   */
  @SerializedName("date")
  private String date = null;

  @SerializedName("isCompleted")
  private Boolean isCompleted = null;

  @SerializedName("isAddedByUser")
  private Boolean isAddedByUser = null;

  public AjPreparationAndTraining name(String name) {
    this.name = name;
    return this;
  }

  public AjPreparationAndTraining date(String date) {
    this.date = date;
    return this;
  }

  public AjPreparationAndTraining isAddedByUser(Boolean isAddedByUser) {
    this.isAddedByUser = isAddedByUser;
    return this;
  }

  public Long getId() {
    return id;
  }

  public Award getAward() {
    return award;
  }

  public void setAward(Award award) {
    this.award = award;
  }

  public String getName() {
    return name;
  }

  public String getDate() {
    return date;
  }

  public Boolean getIsCompleted() {
    return isCompleted;
  }

  public Boolean getIsAddedByUser() {
    return isAddedByUser;
  }
}
