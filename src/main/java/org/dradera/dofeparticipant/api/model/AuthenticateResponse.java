/*
 * Holds the data returned when a user authenticates: two tokens, several numeric ids, lists of
 * roles, organizations and units, and a profile picture string. Every field is read through a
 * getter only.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthenticateResponse implements Serializable {
  @SerializedName("accessToken")
  private String accessToken = null;
  @SerializedName("refreshToken")
  private String refreshToken = null;
  /**
   * The ids are boxed Longs, so a missing id reads back as null rather than zero.
   */
  @SerializedName("userId")
  private Long userId = null;
  @SerializedName("personId")
  private Long personId = null;
  @SerializedName("awardId")
  private Long awardId = null;
  @SerializedName("roles")
  private List<String> roles = null;
  /**
   * Starts as an empty ArrayList, unlike roles and unitIds, which start null. That means
   * getOrganizations gives an empty list rather than null when nothing assigns the field, while
   * the other two lists need a null check before they are iterated.
   */
  @SerializedName("organizations")
  private List<OrganizationInfo> organizations = new ArrayList<>();
  @SerializedName("unitIds")
  private List<Long> unitIds = null;
  @SerializedName("profilePicture")
  private String profilePicture = null;

  public String getAccessToken() {
    return accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public Long getUserId() {
    return userId;
  }

  public Long getPersonId() {
    return personId;
  }

  public Long getAwardId() {
    return awardId;
  }

  public List<String> getRoles() {
    return roles;
  }

  public List<OrganizationInfo> getOrganizations() {
    return organizations;
  }

  public List<Long> getUnitIds() {
    return unitIds;
  }

  public String getProfilePicture() {
    return profilePicture;
  }
}
