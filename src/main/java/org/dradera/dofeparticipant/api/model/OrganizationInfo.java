/*
 * An organization's id, name and hierarchy level, read from JSON through getters only;
 * AuthenticateResponse holds a list of these.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganizationInfo implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("hierarchyLevelType")
  private HierarchyLevelType hierarchyLevelType = null;

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public HierarchyLevelType getHierarchyLevelType() {
    return hierarchyLevelType;
  }
}
