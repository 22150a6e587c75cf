/*
 * Pairs a userType string with a list of OrganizationInfo entries in a Gson-mapped Serializable
 * model. The list starts empty, so addOrganizationsItem can append on a new instance, and chaining
 * setters return this. equals, hashCode and toString all use the organizations list and userType
 * together.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeparticipant.util.ObjectUtils;

/**
 * UserTypeOrganizationMembership
 */
public class UserTypeOrganizationMembership implements Serializable {
  /**
   * Starts as an empty list rather than null, so appending works before any list has been set.
   */
  @SerializedName("organizations")
  private List<OrganizationInfo> organizations = new ArrayList<>();

  @SerializedName("userType")
  private String userType = null;

  /**
   * Keeps the caller's list object itself, so a later addOrganizationsItem also changes that list.
   * Passing null here makes later appends throw NullPointerException.
   */
  public UserTypeOrganizationMembership organizations(List<OrganizationInfo> organizations) {
    this.organizations = organizations;
    return this;
  }

  public UserTypeOrganizationMembership addOrganizationsItem(OrganizationInfo organizationsItem) {
    this.organizations.add(organizationsItem);
    return this;
  }

   /**
   * List of organizations
   * @return organizations
  **/
  public List<OrganizationInfo> getOrganizations() {
    return organizations;
  }
  public void setOrganizations(List<OrganizationInfo> organizations) {
    this.organizations = organizations;
  }

  public UserTypeOrganizationMembership userType(String userType) {
    this.userType = userType;
    return this;
  }

   /**
   * User Type
   * @return userType
  **/
  public String getUserType() {
    return userType;
  }
  public void setUserType(String userType) {
    this.userType = userType;
  }


  /**
   * Requires the same runtime class, then organizations and userType must both match under
   * ObjectUtils.equals; hashCode hashes exactly this pair.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserTypeOrganizationMembership userTypeOrganizationMembership = (UserTypeOrganizationMembership) o;
    return ObjectUtils.equals(this.organizations, userTypeOrganizationMembership.organizations) &&
        ObjectUtils.equals(this.userType, userTypeOrganizationMembership.userType);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(organizations, userType);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserTypeOrganizationMembership {\n");
    
    // The list prints through its own toString, and toIndentedString then indents any line breaks
    // in it by four spaces.
    sb.append("    organizations: ").append(toIndentedString(organizations)).append("\n");
    sb.append("    userType: ").append(toIndentedString(userType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
