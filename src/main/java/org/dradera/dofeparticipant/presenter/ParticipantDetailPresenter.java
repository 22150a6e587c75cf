/*
 * Attaching a view starts two independent requests: one for the organization's person contacts and
 * one for the deletion-reason code list. Each result goes straight to the view. The reasons are
 * also kept in a list owned by this presenter, and getDeletionReasons returns that field itself,
 * so callers see its contents replaced after each successful load. Assigning a leader and deleting
 * a participant both switch on the view's loading state before the request is sent.
 */
package org.dradera.dofeparticipant.presenter;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AwardAssignment;
import org.dradera.dofeparticipant.api.model.CodeListBrief;
import org.dradera.dofeparticipant.api.model.CodeListBriefWrapper;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.OrganizationContact;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.api.service.CodeListApi;
import org.dradera.dofeparticipant.api.service.OrganizationLeaderService;
import org.dradera.dofeparticipant.api.service.ParticipantsApi;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.view.OrganizationContactsView;

/**
 * Loads the organization's contacts and the participant deletion-reason code list, and sends
 * award-leader assignments and participant deletions.
 */
public class ParticipantDetailPresenter extends BasePresenter<OrganizationContactsView> {

    /**
     * Filled only by loadDeletionReasons. It starts empty, so getDeletionReasons returns an empty
     * list until that request succeeds.
     */
    private List<CodeListBrief> deletionReasons = new ArrayList<CodeListBrief>();

    private void loadContacts() {
        // The organization id is read from LocalStore when the call is made. On error the view is
        // not told, so it keeps whatever it showed before.
        ApiClient.getInstance().createService(OrganizationLeaderService.class).getOrganizationLeaders(
                LocalStore.getInstance().getOrganizationId(), null, null, "PERSON", null, null, null, false, null
        ).enqueue(new ApiCallback<List<OrganizationContact>>() {
            @Override
            public void onSuccess(List<OrganizationContact> list) {
                getView().showContacts(list);
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    public void assignAwardLeader(long awardId, long contactId) {
        // Loading is switched on before the request is sent; switching it off is left to the
        // callback that createResultCallback(true) builds.
        getView().setLoading(true);
        AwardAssignment assignment = new AwardAssignment();
        // Only the contact's id is set on the leader object that is sent.
        assignment.setAwardLeader(new OrganizationContact().id(contactId));
        ApiClient.getInstance().createService(AwardsApi.class)
                .assignLeader(awardId, assignment)
                .enqueue(createResultCallback(true));
    }

    private void loadDeletionReasons() {
        ApiClient.getInstance().createService(CodeListApi.class).getRegistrationCodeList("CL_PART_REASON_DELETION_TYPES", null)
                .enqueue(new ApiCallback<CodeListBriefWrapper>() {
                    @Override
                    public void onSuccess(CodeListBriefWrapper wrapper) {
                        // Clearing before addAll replaces the contents instead of appending, so
                        // attaching a view again does not duplicate the reasons.
                        deletionReasons.clear();
                        deletionReasons.addAll(wrapper.getParticipantReasonsOfDeletionTypes());
                        getView().showCodeLists(deletionReasons);
                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                });

    }

    public List<CodeListBrief> getDeletionReasons() {
        return deletionReasons;
    }

    @Override
    public void attachView(OrganizationContactsView viewAttached) {
        // Both requests are started together after super.attachView; their replies can arrive in either
        // order.
        super.attachView(viewAttached);
        loadContacts();
        loadDeletionReasons();
    }

    /**
     * Both outcomes switch loading off. Only a failure shows a message, and only a success also
     * stops the view's refreshing state.
     */
    public void deleteParticipant(long participantId, String reason) {
        getView().setLoading(true);
        ApiClient.getInstance().createService(ParticipantsApi.class).deleteParticipant(participantId, reason)
                .enqueue(new ApiCallback<CompletionStageResult>() {
                    @Override
                    public void onError(ApiError error) {
                        getView().setLoading(false);
                        getView().showError(error.getUserMessage());
                    }

                    @Override
                    public void onSuccess(CompletionStageResult completionStageResult) {
                        getView().setLoading(false);
                        getView().setRefreshing(false);
                    }
                });
    }
}
