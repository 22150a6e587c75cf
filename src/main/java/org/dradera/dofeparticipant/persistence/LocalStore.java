/*
 * Singleton over a private SharedPreferences file. The session is stored as Gson JSON, and the
 * organization and unit ids as longs, where an absent key means null. Each getter reads the
 * preferences again, so it sees the latest write. Writes use apply, so they reach the disk
 * asynchronously.
 */
package org.dradera.dofeparticipant.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.AppEnvironment;
import org.dradera.dofeparticipant.api.UserSession;

/**
 * The logged-in session and the user's choices, kept in the preferences across restarts.
 */
public class LocalStore {

    private static final String PREFS = "local_store";
    private static final String KEY_SESSION = "user_session";
    private static final String KEY_ORGANIZATION_ID = "selected_organization_id";
    private static final String KEY_UNIT_ID = "selected_unit_id";

    private static final LocalStore INSTANCE = new LocalStore();

    private final Gson gson = new Gson();

    public static LocalStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private Long getLong(String key) {
        // The contains check tells an absent key (null) apart from a stored 0.
        return prefs().contains(key) ? prefs().getLong(key, 0) : null;
    }

    private void putLong(String key, Long value) {
        // Removing the key for null is what makes getLong return null afterwards.
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putLong(key, value).apply();
        }
    }

    public UserSession getUserSession() {
        String json = prefs().getString(KEY_SESSION, null);
        // Each call parses the JSON again and returns a new object.
        return json == null ? null : gson.fromJson(json, UserSession.class);
    }

    /**
     * Keeps the session of a login; null, on logout, forgets it and the user's choices.
     */
    public void setUserSession(UserSession session) {
        if (session == null) {
            // clear removes every key in the file, including the selected organization and unit.
            prefs().edit().clear().apply();
        } else {
            prefs().edit().putString(KEY_SESSION, gson.toJson(session)).apply();
        }
    }

    public void setSelectedOrganizationId(Long organizationId) {
        putLong(KEY_ORGANIZATION_ID, organizationId);
    }

    public void setSelectedUnitId(Long unitId) {
        putLong(KEY_UNIT_ID, unitId);
    }

    /**
     * The selected organization, or the session's first one while none is selected.
     */
    public Long getOrganizationId() {
        Long selected = getLong(KEY_ORGANIZATION_ID);
        UserSession session = getUserSession();
        // The fallback applies only when nothing is selected. For example, with no selection and
        // organizations [7, 9], the result is 7; with no session or an empty list it is null.
        if (selected == null && session != null && !session.getOrganizations().isEmpty()) {
            return session.getOrganizations().get(0).getId();
        }
        return selected;
    }

    public Long getPersonId() {
        UserSession session = getUserSession();
        return session == null ? null : session.getPersonId();
    }

    public Long getAwardId() {
        UserSession session = getUserSession();
        return session == null ? null : session.getAwardId();
    }

    /**
     * The web page of the current server where a new participant registers.
     */
    public String getRegistrationUrl() {
        // "registration" is appended straight to the environment URL, with no separator added.
        return AppEnvironment.getCurrent().getUrl() + "registration";
    }
}
