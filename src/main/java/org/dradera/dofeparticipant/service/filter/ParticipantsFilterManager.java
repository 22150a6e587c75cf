package org.dradera.dofeparticipant.service.filter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.api.model.ParticipantsFilter;

/**
 * The filter of the participants list. A remembered filter is kept across restarts; any other
 * lasts until the app is closed.
 */
public class ParticipantsFilterManager {

    private static final String PREFS = "participants_filter";
    private static final String KEY_FILTER = "filter";
    private static final ParticipantsFilterManager INSTANCE = new ParticipantsFilterManager();

    private ParticipantsFilter filter;

    public static ParticipantsFilterManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The filter set last, else the remembered one, else one with every option off.
     */
    public ParticipantsFilter getFilter() {
        if (filter == null) {
            String json = prefs().getString(KEY_FILTER, null);
            filter = json == null ? new ParticipantsFilter() : new Gson().fromJson(json, ParticipantsFilter.class);
        }
        return filter;
    }

    public void setFilter(ParticipantsFilter filter, boolean remember) {
        this.filter = filter;
        if (remember) {
            prefs().edit().putString(KEY_FILTER, new Gson().toJson(filter)).apply();
        }
    }
}
