/*
 * Shows the AjEvent of a SwaggerUnifiedTask for approval and sends approve or reject requests to
 * AjApprovalPresenter. createArguments packs the AjType and the task into a Bundle, and onCreate
 * reads them back. onViewCreated binds the views and registers the fragment as the presenter's
 * ConfigView. It then fills the screen along one of two paths. For EVENTS the event comes straight
 * from task.getAjEvent(). For QUALIFYING it is nested in task.getAjParticipantEvent(), which also
 * supplies the assessment row. Approve and reject repeat the same type check to decide which id
 * and presenter method to use, and onDestroyView releases the bindings through the stored
 * Unbinder.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.activity.AjDetailLeaderActivity;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.presenter.AjApprovalPresenter;
import org.dradera.dofeparticipant.presenter.view.ConfigView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.SpannableBuilder;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.view.OverviewItemView;

/**
 * Implements ConfigView so it can pass itself to attachView. The return (reject) flow is shared
 * with AbstractTaskReturnFragment: the return button opens the base class's showReturnDialog, and
 * the cause text arrives in the overridden onConfirmText.
 */
public class ApprovalAjFragment extends AbstractTaskReturnFragment<ConfigView, AjApprovalPresenter> implements ConfigView {
    @BindView(R.id.title) TextView mTitleView;
    @BindView(R.id.participant_journey) OverviewItemView mJourneyView;
    @BindView(R.id.participant_journey_category) OverviewItemView mJourneyCategoryView;
    @BindView(R.id.participant_journey_title) OverviewItemView mJourneyTitle;
    @BindView(R.id.participant_travel) OverviewItemView mTravelView;
    @BindView(R.id.participant_aim) OverviewItemView mAimView;
    @BindView(R.id.participant_start_date) OverviewItemView mStartDateView;
    @BindView(R.id.participant_end_date) OverviewItemView mEndDateView;
    @BindView(R.id.participant_location) OverviewItemView mLocationView;
    @BindView(R.id.participant_note) OverviewItemView mNoteView;
    @BindView(R.id.participant_assessor_name) OverviewItemView mAssessorName;
    @BindView(R.id.participant_assessor_email) OverviewItemView mAssessorEmail;
    /**
     * Filled only on the QUALIFYING path.
     */
    @BindView(R.id.participant_assessor) OverviewItemView mAssessmentView;
    /**
     * Hidden only on the EVENTS path.
     */
    @BindView(R.id.holder) View mHolderView;

    /**
     * Both fields stay null until onCreate, and every handler and binding step below reads them.
     */
    private SwaggerUnifiedTask task;
    private AjType ajType;
    /**
     * Set in onViewCreated and used in onDestroyView, so the two must come in that order.
     */
    private Unbinder unbinder;

    /**
     * The keys must match the ones read in onCreate. Both values go in as Serializable, so they
     * survive fragment re-creation.
     */
    public static Bundle createArguments(@NonNull  AjType ajType, @NonNull SwaggerUnifiedTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_AJ_TYPE", ajType);
        bundle.putSerializable("BUNDLE_TASK", task);
        return bundle;
    }

    /**
     * Title reads as the event string resource, a space, then the task description in the theme
     * highlight color. The journey icon is cleared with resource id 0 and the holder view is
     * hidden for this type.
     */
    private void bindEventsView() {
        SpannableBuilder titleText = new SpannableBuilder(App.getContext());
        titleText.appendResource(R.string.todo_task_aj_event);
        titleText.append(" ");
        titleText.append(task.getDescription(),
                new ForegroundColorSpan(ThemeColors.getDefault().highlightColor));
        mTitleView.setText(titleText.build());

        mJourneyView.setIcon(0);
        mHolderView.setVisibility(View.GONE);
    }

    /**
     * Title is two resource strings separated by spaces, followed by the highlighted description.
     * The category row is hidden here even though onViewCreated still fills its data.
     */
    private void bindQualifyingView() {
        SpannableBuilder titleText = new SpannableBuilder(App.getContext());
        titleText.appendResource(R.string.todo_task_aj_type);
        titleText.append(" ");
        titleText.appendResource(R.string.todo_task_aj_type_of);
        titleText.append(" ");
        titleText.append(task.getDescription(),
                new ForegroundColorSpan(ThemeColors.getDefault().highlightColor));
        mTitleView.setText(titleText.build());

        mJourneyCategoryView.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with a bundle
        // built by createArguments.
        task = (SwaggerUnifiedTask) getArguments().getSerializable("BUNDLE_TASK");
        ajType = (AjType) getArguments().getSerializable("BUNDLE_AJ_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_aj, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field and detaches click listeners, and a second call throws
        // IllegalStateException, so it must run exactly once per view.
        unbinder.unbind();
    }

    /**
     * Any type other than the two known ones does nothing. The id comes from the same object the
     * screen was filled from.
     */
    @OnClick public void onApproveClick() {
        if (ajType == AjType.EVENTS) {
            getPresenter().approveEvent(task.getAjEvent().getId());
        } else if (ajType == AjType.QUALIFYING) {
            getPresenter().approveAwardLeader(task.getAjParticipantEvent().getId());
        }
    }

    @OnClick public void onJourneyDetailClick() {
        // Always reads the nested event of the participant event, whatever ajType is.
        AjDetailLeaderActivity.start(getContext(), task.getAjParticipantEvent().getAjEvent());
    }

    @OnClick public void onJourneyEvidenceClick() {
        // The observations text, the participant event id and a true flag are handed to
        // JourneyEvidenceFragment, which DetailActivity opens.
        String evidenceText = task.getAjParticipantEvent().getObservations();
        DetailActivity.start(getContext(), JourneyEvidenceFragment.class,
                JourneyEvidenceFragment.newArguments(evidenceText, task.getAjParticipantEvent().getId(), true));
    }

    @OnClick public void onReturnBtnClick() {
        showReturnDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any binding step below, since they all write to the bound fields.
        unbinder = ButterKnife.bind(this, view);

        attachView(this);

        AjEvent ajEvent;
        // Picks where the AjEvent comes from. Every row after the branch is filled from it the
        // same way for both types.
        if (ajType == AjType.EVENTS) {
            bindEventsView();
            ajEvent = task.getAjEvent();
        } else if (ajType == AjType.QUALIFYING) {
            bindQualifyingView();
            AjParticipantEvent ajParticipantEvent = task.getAjParticipantEvent();
            ajEvent = ajParticipantEvent.getAjEvent();

            // The assessment row shows the participant event state's translated text, with an icon
            // chosen from getIsAssessmentPositive().
            mAssessmentView.setData(ajParticipantEvent.getState().getTranslationText());
            mAssessmentView.setStateIcon(ajParticipantEvent.getIsAssessmentPositive());
        } else {
            // A null ajType, for example from a bundle missing that key, also ends here, because
            // neither equality check matches null.
            throw new IllegalStateException("Unknown aj type");
        }

        mJourneyCategoryView.setData(ajEvent.getAjEventCategory().getTranslationText());
        mJourneyView.setData(ajEvent.getActivityCategory().getTranslatedName());
        mTravelView.setData(ajEvent.getTransportationModesString(", "));
        mAimView.setData(ajEvent.getAim());
        // Raw start and end values are parsed by DateParser and then formatted by TextFormatter
        // with the flag set to true.
        mStartDateView.setData(TextFormatter.formatDate(DateParser.parse(ajEvent.getStartDate()), true));
        mEndDateView.setData(TextFormatter.formatDate(DateParser.parse(ajEvent.getEndDate()), true));
        mLocationView.setData(ajEvent.getLocation());
        mNoteView.setData(ajEvent.getNote());
        // Optional rows are hidden when their text is null or "", because TextUtils.isEmpty treats
        // both as empty.
        mNoteView.setVisibility(TextUtils.isEmpty(ajEvent.getNote()) ? View.GONE : View.VISIBLE);

        mJourneyTitle.setData(ajEvent.getTitle());
        mJourneyTitle.setVisibility(TextUtils.isEmpty(ajEvent.getTitle()) ? View.GONE : View.VISIBLE);

        // Title and name are combined by TextFormatter, and the row is hidden if the combined
        // string comes out empty.
        String assessorNameString = TextFormatter.formatName(ajEvent.getAssessorTitle(), ajEvent.getAssessorName());
        mAssessorName.setData(assessorNameString);
        mAssessorName.setVisibility(TextUtils.isEmpty(assessorNameString) ? View.GONE : View.VISIBLE);
        mAssessorEmail.setData(ajEvent.getAssessorEmail());
        mAssessorEmail.setVisibility(TextUtils.isEmpty(ajEvent.getAssessorEmail()) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onConfirmText(String cause) {
        // Same dispatch as onApproveClick, with the cause passed along. Only the reject method
        // names differ.
        if (ajType == AjType.EVENTS) {
            getPresenter().rejectEvent(task.getAjEvent().getId(), cause);
        } else if (ajType == AjType.QUALIFYING) {
            getPresenter().rejectAwardLeader(task.getAjParticipantEvent().getId(), cause);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.task_activity_approval;
    }

    @Override
    protected SwaggerUnifiedTask getTask() {
        return task;
    }

    /**
     * Stored in the arguments as Serializable.
     */
    public enum AjType {
        QUALIFYING, EVENTS
    }
}
