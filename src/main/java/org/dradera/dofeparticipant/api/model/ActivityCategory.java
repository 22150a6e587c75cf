/*
 * A category that can name a parent category of the same type, so categories form a chain up to
 * one with a null parent; only its id, parent and translated name can be read.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityCategory implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("parent")
  private ActivityCategory parent = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("translatedName")
  private String translatedName = null;

  public Long getId() {
    return id;
  }

  public ActivityCategory getParent() {
    return parent;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTranslatedName() {
    return translatedName;
  }
}
