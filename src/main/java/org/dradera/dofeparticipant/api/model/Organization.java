/*
 * Holds only an organization's mode type, which is read from JSON and returned through a getter.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Organization implements Serializable {
  @SerializedName("organizationMode")
  private OrganizationModeType organizationMode = null;

  public OrganizationModeType getOrganizationMode() {
    return organizationMode;
  }
}
