package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.ActivityCategory;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.OrganizationContact;
import org.dradera.dofeparticipant.api.service.ActivityService;
import org.dradera.dofeparticipant.presenter.view.ActivityDataView;

/**
 * Sets up a section's activity of an award: its category, aim and assessor, and whether it is the
 * award's major section.
 */
public class AddNewActivityPresenter extends BasePresenter<ActivityDataView> {

    private ActivityData activity;
    private Award award;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        activity = (ActivityData) arguments.getSerializable("ARG_ACTIVITY_DATA");
        award = (Award) arguments.getSerializable("ARG_AWARD");
    }

    /**
     * The major section can be chosen while no other section of the award is the major one.
     */
    public boolean isMajorSelectEnabled() {
        for (ActivityData other : award.getActivities()) {
            if (!other.getId().equals(activity.getId()) && Boolean.TRUE.equals(other.getIsMajor())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The last section to be set up must be the major one when no other is.
     */
    public boolean isMajorRequired() {
        for (ActivityData other : award.getActivities()) {
            String state = other.getActivityState() == null ? null : other.getActivityState().getValue();
            if (!other.getId().equals(activity.getId()) && (state == null || "SETUP".equals(state))) {
                return false;
            }
        }
        return isMajorSelectEnabled();
    }

    /**
     * An activity returned to the participant asks for the assessor to be checked.
     */
    public boolean isAssessorHintVisible() {
        return Boolean.TRUE.equals(activity.getReturnedToParticipant());
    }

    /**
     * Sends the activity for the leader's approval; assessorId is one of the organization's
     * assessors, or null with the entered assessor's details.
     */
    public void createActivity(Long activityId, ActivityCategory category, String aim, Long assessorId, String assessorTitle,
                               String assessorName, String assessorEmail, String assessorPhone, String relevantExperience,
                               boolean isMajor) {
        getView().setProgress(true);
        ActivityData body = new ActivityData().activityCategory(category).aim(aim)
                .assessor(assessorId == null ? null : new OrganizationContact().id(assessorId)).assessorTitle(assessorTitle)
                .assessorName(assessorName).assessorEmail(assessorEmail).assessorPhone(assessorPhone)
                .assessorRelevantExperience(relevantExperience).isMajor(isMajor);
        ApiClient.getInstance().createService(ActivityService.class).setupActivity(activityId, body, null, null)
                .enqueue(new ApiCallback<ActivityData>() {
                    @Override
                    public void onSuccess(ActivityData saved) {
                        getView().setProgress(false);
                        getView().showActivityData(saved);
                    }

                    @Override
                    public void onError(ApiError error) {
                        getView().setProgress(false);
                        getView().showActivityError(error.getUserMessage());
                    }
                });
    }
}
