/*
 * Copies the fields of a login response into a Serializable value whose fields are all final.
 * ApiClient reads from it the access token for each request's Authorization header, and the user
 * id.
 */
package org.dradera.dofeparticipant.api;

import org.dradera.dofeparticipant.api.model.AuthenticateResponse;
import org.dradera.dofeparticipant.api.model.OrganizationInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a login gives: the tokens that later calls carry and who the user is.
 */
public class UserSession implements Serializable {

    private final String accessToken;
    private final String refreshToken;
    private final Long userId;
    private final Long personId;
    private final Long awardId;
    private final List<String> roles;
    /**
     * Declared as ArrayList rather than List and filled with a copy in the constructor, so later
     * changes to the response's list do not reach the session.
     */
    private final ArrayList<OrganizationInfo> organizations;
    private final List<Long> unitIds;
    private final String profilePicture;

    public UserSession(AuthenticateResponse response) {
        accessToken = response.getAccessToken();
        refreshToken = response.getRefreshToken();
        userId = response.getUserId();
        personId = response.getPersonId();
        awardId = response.getAwardId();
        roles = response.getRoles();
        // Only this list is copied; the role and unit id lists are kept as the response gave them,
        // and a null organization list makes this copy throw a NullPointerException.
        organizations = new ArrayList<>(response.getOrganizations());
        unitIds = response.getUnitIds();
        profilePicture = response.getProfilePicture();
    }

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

    public ArrayList<OrganizationInfo> getOrganizations() {
        return organizations;
    }

    public List<Long> getUnitIds() {
        return unitIds;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
