/*
 * Backs a screen where a leader reviews, approves or signs off an activity or award. onCreate
 * reads the action type and activity section from the arguments and, when an existing action id is
 * given, fetches that action so its note can be shown. Other methods each enqueue one request:
 * finding the award that holds a given activity in SETUP state, or sending an assessment, an
 * activity sign-off or an award sign-off with a note. Results go to the AwardActivityView.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.ActivityApprovalAction;
import org.dradera.dofeparticipant.api.model.ActivityAssessmentAction;
import org.dradera.dofeparticipant.api.model.ActivityAssessmentRequest;
import org.dradera.dofeparticipant.api.model.ActivityAwardLeaderSignoffRequest;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.ActivitySectionType;
import org.dradera.dofeparticipant.api.model.ActivitySignoffAction;
import org.dradera.dofeparticipant.api.model.AjEventApprovalAction;
import org.dradera.dofeparticipant.api.model.AjParticipantEventSignoffAction;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardALSignoffRequest;
import org.dradera.dofeparticipant.api.model.AwardAwardLeaderSignoffAction;
import org.dradera.dofeparticipant.api.model.ResidentialProjectApprovalAction;
import org.dradera.dofeparticipant.api.model.ResidentialProjectSignoffAction;
import org.dradera.dofeparticipant.api.service.ActivityWorkflowService;
import org.dradera.dofeparticipant.api.service.AwardSignoffService;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.api.service.WorkflowActionService;
import org.dradera.dofeparticipant.fragment.RejectionInfoFragment;
import org.dradera.dofeparticipant.presenter.view.AwardActivityView;

public class ApprovalActionPresenter extends BasePresenter<AwardActivityView> {
    /**
     * Chooses which kind of workflow action loadActionNote fetches. It is set from the arguments
     * in onCreate.
     */
    private RejectionInfoFragment.ReturnType actionType;
    /**
     * Together with actionType, this picks the endpoint in loadActionNote. It is needed for every
     * action type except AWARD_SIGNOFF.
     */
    private ActivitySectionType sectionType;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // Bundle.getLong returns 0 when the key is absent. So only an explicit -1 skips the load,
        // and a missing id still triggers a fetch for id 0.
        long actionId = arguments.getLong("BUNDLE_ACTION_ID");
        this.actionType = (RejectionInfoFragment.ReturnType) arguments.getSerializable("BUNDLE_RETURN_TYPE");
        this.sectionType = (ActivitySectionType) arguments.getSerializable("BUNDLE_ACTIVITY_SECTION");
        // -1 means there is no existing action to load
        if (actionId != -1L) {
            loadActionNote(arguments.getLong("BUNDLE_ACTIVITY_ID"), actionId);
        }
    }

    /**
     * Picks one endpoint and returns after enqueuing it. The order is: AWARD_SIGNOFF first,
     * whatever the section. Then residential projects and adventurous journeys, each choosing a
     * sign-off or an approval action. Then any other section, choosing an assessment, a sign-off
     * or an approval. For example, ACTIVITY_SIGNOFF with section ADVENTUROUS_JOURNEY fetches
     * getAjParticipantEventSignoffAction. Every onError here is empty, so a failed fetch leaves
     * the note field as it was.
     */
    private void loadActionNote(long activityId, long actionId) {
        ApiClient apiClient = ApiClient.getInstance();
        if (this.actionType == RejectionInfoFragment.ReturnType.AWARD_SIGNOFF) {
            apiClient.createService(WorkflowActionService.class).getAwardSignoffAction(activityId, actionId, null).enqueue(new ApiCallback<AwardAwardLeaderSignoffAction>() {
                @Override
                public void onError(ApiError error) {
                }
                @Override
                public void onSuccess(AwardAwardLeaderSignoffAction awardAwardLeaderSignoffAction) {
                    // The fetched note goes to showActionNote. Every branch below does the same
                    // with its own action type.
                    ApprovalActionPresenter.this.getView().showActionNote(awardAwardLeaderSignoffAction.getNote());
                }
            });
            return;
        }
        // sectionType is dereferenced only after the award sign-off branch has returned. Any other
        // action type therefore needs a non-null section in the arguments.
        String value = this.sectionType.getValue();
        if ("RESIDENTIAL_PROJECT".equals(value)) {
            if (this.actionType == RejectionInfoFragment.ReturnType.ACTIVITY_SIGNOFF) {
                apiClient.createService(WorkflowActionService.class).getResidentialProjectSignoffAction(activityId, actionId, null).enqueue(new ApiCallback<ResidentialProjectSignoffAction>() {
                    @Override
                    public void onError(ApiError error) {
                    }
                    @Override
                    public void onSuccess(ResidentialProjectSignoffAction residentialProjectSignoffAction) {
                        ApprovalActionPresenter.this.getView().showActionNote(residentialProjectSignoffAction.getNote());
                    }
                });
                return;
            } else {
                // Any action type other than ACTIVITY_SIGNOFF, including ACTIVITY_ASSESSMENT,
                // fetches the residential project approval action here.
                apiClient.createService(WorkflowActionService.class).getResidentialProjectApprovalAction(activityId, actionId, null).enqueue(new ApiCallback<ResidentialProjectApprovalAction>() {
                    @Override
                    public void onError(ApiError error) {
                    }
                    @Override
                    public void onSuccess(ResidentialProjectApprovalAction residentialProjectApprovalAction) {
                        ApprovalActionPresenter.this.getView().showActionNote(residentialProjectApprovalAction.getNote());
                    }
                });
                return;
            }
        }
        if ("ADVENTUROUS_JOURNEY".equals(value)) {
            if (this.actionType == RejectionInfoFragment.ReturnType.ACTIVITY_SIGNOFF) {
                apiClient.createService(WorkflowActionService.class).getAjParticipantEventSignoffAction(activityId, actionId, null).enqueue(new ApiCallback<AjParticipantEventSignoffAction>() {
                    @Override
                    public void onError(ApiError error) {
                    }
                    @Override
                    public void onSuccess(AjParticipantEventSignoffAction ajParticipantEventSignoffAction) {
                        ApprovalActionPresenter.this.getView().showActionNote(ajParticipantEventSignoffAction.getNote());
                    }
                });
                return;
            } else {
                apiClient.createService(WorkflowActionService.class).getAjEventApprovalAction(activityId, actionId, null).enqueue(new ApiCallback<AjEventApprovalAction>() {
                    @Override
                    public void onError(ApiError error) {
                    }
                    @Override
                    public void onSuccess(AjEventApprovalAction ajEventApprovalAction) {
                        ApprovalActionPresenter.this.getView().showActionNote(ajEventApprovalAction.getNote());
                    }
                });
                return;
            }
        }
        // Reached for sections other than residential project and adventurous journey. Here
        // ACTIVITY_ASSESSMENT gets its own endpoint.
        if (this.actionType == RejectionInfoFragment.ReturnType.ACTIVITY_ASSESSMENT) {
            apiClient.createService(WorkflowActionService.class).getActivityAssessmentAction(activityId, actionId, null).enqueue(new ApiCallback<ActivityAssessmentAction>() {
                @Override
                public void onError(ApiError error) {
                }
                @Override
                public void onSuccess(ActivityAssessmentAction activityAssessmentAction) {
                    ApprovalActionPresenter.this.getView().showActionNote(activityAssessmentAction.getNote());
                }
            });
        } else if (this.actionType == RejectionInfoFragment.ReturnType.ACTIVITY_SIGNOFF) {
            apiClient.createService(WorkflowActionService.class).getActivitySignoffAction(activityId, actionId, null).enqueue(new ApiCallback<ActivitySignoffAction>() {
                @Override
                public void onError(ApiError error) {
                }
                @Override
                public void onSuccess(ActivitySignoffAction activitySignoffAction) {
                    ApprovalActionPresenter.this.getView().showActionNote(activitySignoffAction.getNote());
                }
            });
        } else {
            // Fallback for any remaining action type, which fetches the plain activity approval
            // action.
            apiClient.createService(WorkflowActionService.class).getActivityApprovalAction(activityId, actionId, null).enqueue(new ApiCallback<ActivityApprovalAction>() {
                @Override
                public void onError(ApiError error) {
                }
                @Override
                public void onSuccess(ActivityApprovalAction activityAction) {
                    ApprovalActionPresenter.this.getView().showActionNote(activityAction.getNote());
                }
            });
        }
    }

    /**
     * Loads every award with its activities and looks for the activity whose id matches and whose
     * state is SETUP. Each match is passed to showAwardActivity together with its award. If
     * nothing matches, including when the list is empty or the activity exists in another state,
     * the view gets the "not approved already" message.
     */
    public void selectSetupActivity(final long activityId) {
        ApiClient.getInstance().createService(AwardsApi.class).listAwards(null, null, "ACTIVITIES,ACTIVITIES_WITH_PROGRESS,AWARD_LEVEL", null, null, null, false, null).enqueue(new ApiCallback<List<Award>>() {
            @Override
            public void onError(ApiError error) {
                ApprovalActionPresenter.this.getView().showActivityError(error.getUserMessage());
            }
            @Override
            public void onSuccess(List<Award> awards) {
                boolean activityFound = false;
                for (Award currentAward : awards) {
                    // The break below leaves only this inner loop. Later awards are still scanned,
                    // and each SETUP match found in them also calls showAwardActivity.
                    Iterator<ActivityData> it = currentAward.getActivities().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            ActivityData currentActivity = it.next();
                            // getId() is unboxed, so an activity with a null id would throw here
                            // rather than be skipped.
                            if (activityId == currentActivity.getId().longValue() && "SETUP".equals(currentActivity.getActivityState().getValue())) {
                                ApprovalActionPresenter.this.getView().showAwardActivity(currentAward, currentActivity);
                                activityFound = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (!activityFound) {
                    ApprovalActionPresenter.this.getView().showActivityError(App.getContext().getString(R.string.snackbar_activity_not_approved_already));
                }
            }
        });
    }

    /**
     * Sends the assessment with the given note. Errors go to showSendError and success to
     * onSaveSuccess; the returned ActivityData is not used.
     */
    public void assessActivity(long activityId, String actionNote) {
        ApiClient.getInstance().createService(ActivityWorkflowService.class).requestAssessment(activityId, new ActivityAssessmentRequest().note(actionNote)).enqueue(new ApiCallback<ActivityData>() {
            @Override
            public void onError(ApiError error) {
                ApprovalActionPresenter.this.getView().showSendError(error.getUserMessage());
            }
            @Override
            public void onSuccess(ActivityData activityData) {
                ApprovalActionPresenter.this.getView().onSaveSuccess();
            }
        });
    }

    /**
     * Sends the activity's award leader sign-off with the note. Error and success are routed the
     * same way as in assessActivity.
     */
    public void awardLeaderSignoff(long activityId, String actionNote) {
        ApiClient.getInstance().createService(ActivityWorkflowService.class).requestAwardLeaderSignoff(activityId, new ActivityAwardLeaderSignoffRequest().note(actionNote)).enqueue(new ApiCallback<ActivityData>() {
            @Override
            public void onError(ApiError error) {
                ApprovalActionPresenter.this.getView().showSendError(error.getUserMessage());
            }
            @Override
            public void onSuccess(ActivityData activityData) {
                ApprovalActionPresenter.this.getView().onSaveSuccess();
            }
        });
    }

    /**
     * Signs off a whole award rather than one activity, sending both the leader's note and the
     * personal reflection. The returned Award is not used; success only calls onSaveSuccess.
     */
    public void submitAwardSignoff(long awardId, String actionNote, String personalReflection) {
        ApiClient.getInstance().createService(AwardSignoffService.class).requestAwardLeaderSignoff(awardId, new AwardALSignoffRequest().note(actionNote).personalReflection(personalReflection)).enqueue(new ApiCallback<Award>() {
            @Override
            public void onError(ApiError error) {
                ApprovalActionPresenter.this.getView().showSendError(error.getUserMessage());
            }
            @Override
            public void onSuccess(Award award) {
                ApprovalActionPresenter.this.getView().onSaveSuccess();
            }
        });
    }
}
