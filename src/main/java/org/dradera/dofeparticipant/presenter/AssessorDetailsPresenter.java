/*
 * Holds the state of an assessor form: the chosen category, the organization's assessors for that
 * category, the chosen assessor option and the typed title, name, email, phone and experience.
 * Attaching a view starts two requests, one for the title code list and one for the assessor list.
 * The assessor list is fetched again whenever the category changes while a view is attached. The
 * visibility getters are derived from assessors and assessorOptionId, so the view reads them after
 * refreshAssessorFields. checkAssessorEmail sends whatever assessorEmail holds at the time of the
 * call.
 */
package org.dradera.dofeparticipant.presenter;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.ActivityCategory;
import org.dradera.dofeparticipant.api.model.CheckAssessorEmailAvailabilityRequest;
import org.dradera.dofeparticipant.api.model.CheckAssessorEmailAvailabilityResponse;
import org.dradera.dofeparticipant.api.model.CodeListBriefWrapper;
import org.dradera.dofeparticipant.api.model.OrganizationContact;
import org.dradera.dofeparticipant.api.service.AssessorService;
import org.dradera.dofeparticipant.api.service.CodeListApi;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.view.AssessorEmailCheckView;
import org.dradera.dofeparticipant.presenter.view.CodeListView;

/**
 * The assessor of an activity: one of the organization's assessors for the activity's category,
 * or one whose details the participant enters. The view redraws them on refreshAssessorFields.
 */
public class AssessorDetailsPresenter extends BasePresenter<CodeListView> {

    private ActivityCategory category;
    /**
     * Starts empty, so isAssessorSelectionVisible is false until a load succeeds; each successful
     * load replaces the list.
     */
    private List<OrganizationContact> assessors = new ArrayList<>();
    /**
     * Id of the chosen organization assessor; null means the details are typed in instead.
     */
    private Long assessorOptionId;
    /**
     * Boxed, so null (never set) counts as selectable in isAssessorSelectable; only an explicit
     * FALSE turns selection off.
     */
    private Boolean assessorSelectable;
    private String selectedTitle;
    private String assessorName;
    private String assessorEmail;
    private String assessorPhone;
    private String assessorExperience;

    @Override
    public void attachView(CodeListView view) {
        super.attachView(view);
        // The titles do not depend on the category, so they are requested again on each attach.
        ApiClient.getInstance().createService(CodeListApi.class).getCodeList("CL_TITLES", null)
                .enqueue(new ApiCallback<CodeListBriefWrapper>() {
                    @Override
                    public void onSuccess(CodeListBriefWrapper titles) {
                        getView().showTitles(titles);
                    }

                    @Override
                    public void onError(ApiError error) {
                        getView().showCodeListError(error.getUserMessage());
                    }
                });
        // Picks up a category set before the view was attached, because setCategory skips loading
        // while there is no view.
        loadAssessors();
    }

    private void loadAssessors() {
        // Without a category there is nothing to filter by, so no request is sent and the previous
        // list stays.
        if (category == null) {
            return;
        }
        ApiClient.getInstance().createService(AssessorService.class)
                .getOrganizationAssessors(LocalStore.getInstance().getOrganizationId(), category.getId(), null, null)
                .enqueue(new ApiCallback<List<OrganizationContact>>() {
                    @Override
                    public void onSuccess(List<OrganizationContact> contacts) {
                        // Stored before the check below, so the visibility getters already see the
                        // new list when the view refreshes.
                        assessors = contacts;
                        // an assessor of the former category, whom the new list lacks, is no choice
                        if (contacts.stream().noneMatch(contact -> contact.getId().equals(assessorOptionId))) {
                            // For example, with option 7 chosen and a new list of ids 3 and 5, the
                            // option becomes null and isDetailsVisible turns true. A null option
                            // stays null, because equals(null) never matches.
                            assessorOptionId = null;
                        }
                        getView().showContactList(contacts);
                        // Called after the list and the option are updated, so the redrawn fields
                        // use the new state.
                        getView().refreshAssessorFields();
                    }

                    @Override
                    public void onError(ApiError error) {
                        getView().showContactError(error.getUserMessage());
                    }
                });
    }

    /**
     * The organization's assessors of the new category are offered; before the view is attached
     * they are loaded on attaching.
     */
    public void setCategory(ActivityCategory category) {
        this.category = category;
        if (getView() != null) {
            loadAssessors();
        }
    }

    public void selectAssessorOption(Long assessorId) {
        assessorOptionId = assessorId;
        if (getView() != null) {
            getView().refreshAssessorFields();
        }
    }

    /**
     * Whether the participant chooses the assessor; otherwise the assessor stays as it is and only
     * its details are checked.
     */
    public void setAssessorSelectable(Boolean assessorSelectable) {
        this.assessorSelectable = assessorSelectable;
    }

    public boolean isAssessorSelectable() {
        // Both null and TRUE give true.
        return !Boolean.FALSE.equals(assessorSelectable);
    }

    public boolean isAssessorSelectionVisible() {
        return !assessors.isEmpty();
    }

    /**
     * The details are entered while none of the organization's assessors is chosen.
     */
    public boolean isDetailsVisible() {
        return assessorOptionId == null;
    }

    public boolean isTitleVisible() {
        // Hidden only when the list is empty and an option is still chosen. That can happen only
        // before a load, because a load with an empty list resets the option.
        return isAssessorSelectionVisible() || isDetailsVisible();
    }

    public boolean isExperienceVisible() {
        return isDetailsVisible();
    }

    /**
     * This and isAssessorOptional always return opposite values.
     */
    public boolean isAssessorRequired() {
        return isAssessorSelectable();
    }

    public boolean isAssessorOptional() {
        return !isAssessorSelectable();
    }

    /**
     * Tells the callback whether another assessor already uses the entered email.
     */
    public void checkAssessorEmail(AssessorEmailCheckView callback) {
        // Sends the stored assessorEmail, so setAssessorEmail must be called first; a null email
        // is sent as it is.
        ApiClient.getInstance().createService(AssessorService.class)
                .checkAssessorEmailAvailability(new CheckAssessorEmailAvailabilityRequest().email(assessorEmail))
                .enqueue(new ApiCallback<CheckAssessorEmailAvailabilityResponse>() {
                    @Override
                    public void onSuccess(CheckAssessorEmailAvailabilityResponse response) {
                        callback.onEmailAvailabilityChecked(response);
                    }

                    @Override
                    public void onError(ApiError error) {
                        callback.showEmailError(error.getUserMessage());
                    }
                });
    }

    public Long getAssessorOptionId() {
        return assessorOptionId;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public void selectTitle(String title) {
        selectedTitle = title;
    }

    public String getAssessorName() {
        return assessorName;
    }

    public void setAssessorName(String assessorName) {
        this.assessorName = assessorName;
    }

    public String getAssessorEmail() {
        return assessorEmail;
    }

    public void setAssessorEmail(String assessorEmail) {
        this.assessorEmail = assessorEmail;
    }

    public String getAssessorPhone() {
        return assessorPhone;
    }

    public void setAssessorPhone(String assessorPhone) {
        this.assessorPhone = assessorPhone;
    }

    public String getAssessorExperience() {
        return assessorExperience;
    }

    public void setAssessorExperience(String assessorExperience) {
        this.assessorExperience = assessorExperience;
    }
}
