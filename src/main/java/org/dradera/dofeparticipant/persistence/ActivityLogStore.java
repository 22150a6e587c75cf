package org.dradera.dofeparticipant.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.dradera.dofeparticipant.App;

/**
 * The activity logs kept on the device, each marked whether it exists only here, not yet sent.
 */
public class ActivityLogStore {

    private static final String PREFS = "activity_logs";

    private static final ActivityLogStore INSTANCE = new ActivityLogStore();

    public static ActivityLogStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * @return whether the log was kept here
     */
    public boolean deleteLog(Long id) {
        String key = String.valueOf(id);
        if (!prefs().contains(key)) {
            return false;
        }
        prefs().edit().remove(key).apply();
        return true;
    }

    public boolean isLocalOnly(Long id) {
        return prefs().getBoolean(String.valueOf(id), false);
    }
}
