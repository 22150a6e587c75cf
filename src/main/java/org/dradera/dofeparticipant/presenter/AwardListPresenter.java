/*
 * Pages through awards for a list, turning the search text and the shared participants filter into
 * comma-joined filter clauses on every page request, sorted by participant last and then first
 * name. setSearchQuery stores a changed query, clears the shown list through showEmptyAwards and
 * calls reload.
 */
package org.dradera.dofeparticipant.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.ParticipantsFilter;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.base.PagedDataPresenter;
import org.dradera.dofeparticipant.presenter.view.AwardsListView;
import org.dradera.dofeparticipant.service.filter.ParticipantsFilterManager;

import retrofit2.Call;

public class AwardListPresenter extends PagedDataPresenter<List<Award>, AwardsListView> {

    private String searchQuery = "";

    @Override
    protected Call<List<Award>> createCall() {
        ParticipantsFilter filter = ParticipantsFilterManager.getInstance().getFilter();
        List<String> filterParams = new ArrayList<>();
        AwardsApi api = ApiClient.getInstance().createService(AwardsApi.class);
        if (!TextUtils.isEmpty(searchQuery)) {
            // For a query of ann this adds or(participant.id ic ann,participant.name ic
            // ann,participant.email ic ann).
            filterParams.add(String.format(Locale.ENGLISH,
                    "or(participant.id ic %s,participant.name ic %s,participant.email ic %s)", searchQuery, searchQuery, searchQuery));
        }
        // Unless the filter asks for archived participants, only those whose person state is
        // ACTIVE are kept.
        if (!filter.getShowArchived()) {
            filterParams.add("participant.personState.value=ACTIVE");
        }
        // Hiding completed awards keeps only awards in the seven states listed.
        if (filter.getHideCompleted()) {
            filterParams.add("or(awardState.value=REG_ASSIGNMENT," +
                    "awardState.value=SETUP," +
                    "awardState.value=IN_PROGRESS," +
                    "awardState.value=LEADER_SIGNOFF," +
                    "awardState.value=REG_APPROVAL," +
                    "awardState.value=OFFICE_SIGNOFF," +
                    "awardState.value=INACTIVE)");
        }
        if (filter.getMyOnly()) {
            Long myId = LocalStore.getInstance().getPersonId();
            // With no stored person id, the my-only flag adds no clause and has no effect.
            if (myId != null) {
                filterParams.add(String.format(Locale.ENGLISH, "awardLeader.id=%d", myId));
            }

        }

        // With no clauses the filter is an empty string. Two clauses join as, for example,
        // participant.personState.value=ACTIVE,awardLeader.id=42.
        String filterJoined = TextUtils.join(",", filterParams);
        return api.listAwards(filterJoined, "participant.lastName,participant.firstName", "PARTICIPANT_PERSON,ACTIVITIES,RESIDENTIAL_PROJECT,AWARD_LEVEL", null, getOffset(), getPageSize(), false, null);
    }

    public void setSearchQuery(String searchQuery) {
        // The comparison ignores case, so changing only the case of the query neither clears the
        // list nor reloads.
        if (!searchQuery.equalsIgnoreCase(this.searchQuery)) {
            this.searchQuery = searchQuery;
            getView().showEmptyAwards();
            reload();
        }

    }
}
