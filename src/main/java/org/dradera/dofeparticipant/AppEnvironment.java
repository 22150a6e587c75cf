package org.dradera.dofeparticipant;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.HttpUrl;

/**
 * The backend server the app talks to. The choice, and the URL of a custom one, are kept in the
 * preferences, so that they hold after the restart that follows a switch.
 */
public enum AppEnvironment {
    // The production address is not part of this code: a build for production sets it here.
    PROD("Production", "https://backend.invalid/"),
    CUSTOM("Custom", null);

    private static final String PREFS = "app_environment";
    private static final String KEY_CURRENT = "current";
    private static final String KEY_CUSTOM_URL = "custom_url";

    private final String environmentName;
    private final String defaultUrl;

    AppEnvironment(String environmentName, String defaultUrl) {
        this.environmentName = environmentName;
        this.defaultUrl = defaultUrl;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AppEnvironment getCurrent() {
        return valueOf(prefs().getString(KEY_CURRENT, PROD.name()));
    }

    public static void setCurrent(AppEnvironment environment) {
        prefs().edit().putString(KEY_CURRENT, environment.name()).commit();
    }

    public String getEnvironmentName() {
        return environmentName;
    }

    public String getUrl() {
        return this == CUSTOM ? prefs().getString(KEY_CUSTOM_URL, PROD.defaultUrl) : defaultUrl;
    }

    /**
     * Sets the base URL of the custom environment, the one that takes a URL.
     *
     * @throws IllegalArgumentException when the URL is not an http or https URL
     */
    public void setUrl(String url) {
        String baseUrl = HttpUrl.get(url).toString();
        prefs().edit().putString(KEY_CUSTOM_URL, baseUrl.endsWith("/") ? baseUrl : baseUrl + "/").commit();
    }
}
