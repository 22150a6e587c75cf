/*
 * Shows one award sign-off task to a leader and lets them approve or return it. The task arrives
 * in the arguments bundle and is read in onCreate, where the presenter also gets the award id.
 * onViewCreated then binds the views, fills the title, previous level, registration date and note,
 * and calls attachView last, so presenter callbacks such as showProgress find bound views.
 * Approving opens an input dialog whose note goes to approveSignOff. Returning opens a revise
 * dialog whose choices go to rejectSignOff. The logs button opens the participant's detail screen
 * for a result.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.activity.ParticipantDetailActivity;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardALSignoff;
import org.dradera.dofeparticipant.api.model.AwardLevelType;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.dialog.AwardReviseDialogFragment;
import org.dradera.dofeparticipant.dialog.InputDialogFragment;
import org.dradera.dofeparticipant.presenter.AwardSignOffViewModel;
import org.dradera.dofeparticipant.presenter.view.ProgressView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.SpannableBuilder;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalAwardSignoffFragment extends BaseApprovalFragment<ProgressView, AwardSignOffViewModel> implements ProgressView, InputDialogFragment.InputDialogListener, AwardReviseDialogFragment.AwardReviseCallback {
    /**
     * Set in onViewCreated and released in onDestroyView, so the bound view fields are only usable
     * between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.note)
    TextView mNoteView;

    @BindView(R.id.participant_level)
    OverviewItemView mLevelView;
    @BindView(R.id.participant_date)
    OverviewItemView mDateView;
    @BindView(R.id.participant_weeks)
    OverviewItemView mWeeksView;
    /**
     * Read from the arguments in onCreate, before any view exists; the title, level, date, note,
     * logs button and getTask all read it.
     */
    private SwaggerUnifiedTask task;

    /**
     * The key must match the one read back in onCreate; the task is stored as a Serializable.
     */
    public static Bundle createArguments(SwaggerUnifiedTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_TASK", task);
        return bundle;
    }

    /**
     * Builds the title as the award string resource, a space, then the task description coloured
     * with the mid shade of the colour chosen for the task's tag.
     */
    private void setupTitle() {
        SpannableBuilder builder = new SpannableBuilder(App.getContext());
        builder.appendResource(R.string.todo_task_award);
        builder.append(" ");
        builder.append(task.getDescription(), new ForegroundColorSpan(ThemeColors.forTag(task.getTag()).mid));
        mTitleView.setText(builder.build());
    }

    /**
     * Fills the weeks row from the presenter's counts, passed to the format string as completed
     * then total, for example 12 and 26.
     */
    @Override
    public void showProgress(long completed, long total) {
        mWeeksView.setData(getString(R.string.approve_award_signoff_weeks_value, completed, total));
    }

    @Override
    public void onInputConfirmed(String note, String tag, int id) {
        // The typed note reaches the presenter. The dialog's tag and id are not needed.
        getPresenter().approveSignOff(note);
    }

    /**
     * Every text is accepted, including an empty one, so the note is optional.
     */
    @Override
    public boolean isInputValid(String text, int id) {
        return true;
    }

    /**
     * Ties the logs screen started in onLogsClick to the check in onActivityResult.
     */
    private static final int REQUEST_PARTICIPANT_LOGS = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request code and the result code are 1; any other result leaves
        // the screen unchanged.
        if (requestCode == REQUEST_PARTICIPANT_LOGS && resultCode == 1) {
            makeSnackbar(R.string.snackbar_participant_signoff).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = (SwaggerUnifiedTask) getArguments().getSerializable("BUNDLE_TASK");
        // The presenter gets the award id here, before attachView runs in onViewCreated.
        getPresenter().setAwardId(task.getAward().getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_award_signoff, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners, so nothing may touch the views after this
        // point.
        unbinder.unbind();
    }

    /**
     * Called back by the revise dialog. Each flag that is true adds its section, in the order
     * physical recreation, skill, service, adventurous journey, residential project, which differs
     * from the parameter order. For example, skill and aj set to true give [SKILL,
     * ADVENTUROUS_JOURNEY]. If no flag is set, the list is empty.
     */
    @Override
    public void submitRevision(String comment, boolean pr, boolean skill, boolean service, boolean rp, boolean aj) {
        ArrayList<AwardALSignoff.SectionsReturnedToInProgressEnum> sections = new ArrayList<>();
        if (pr) {
            sections.add(AwardALSignoff.SectionsReturnedToInProgressEnum.PHYSICAL_RECREATION);
        }
        if (skill) {
            sections.add(AwardALSignoff.SectionsReturnedToInProgressEnum.SKILL);
        }
        if (service) {
            sections.add(AwardALSignoff.SectionsReturnedToInProgressEnum.SERVICE);
        }
        if (aj) {
            sections.add(AwardALSignoff.SectionsReturnedToInProgressEnum.ADVENTUROUS_JOURNEY);
        }
        if (rp) {
            sections.add(AwardALSignoff.SectionsReturnedToInProgressEnum.RESIDENTIAL_PROJECT);
        }
        getPresenter().rejectSignOff(comment, sections);
    }

    @OnClick
    public void onApproveClick() {
        // This fragment is passed as the listener, so the confirmed note comes back through
        // onInputConfirmed. The id given here is 0, which that callback ignores.
        InputDialogFragment.show(getParentFragmentManager(),
                this,
                InputDialogFragment.newArguments(
                        0,
                        R.string.approve_award_signoff_dialog_note,
                        null,
                        R.string.approve_award_signoff_dialog_hint,
                        R.string.approve_award_signoff_dialog_send,
                        0,
                        0,
                        false));
    }

    @OnClick
    public void onLogsClick() {
        // The result comes back to onActivityResult under REQUEST_PARTICIPANT_LOGS.
        ParticipantDetailActivity.startForResult(this, task.getParticipantPerson(), task.getAward(), REQUEST_PARTICIPANT_LOGS);
    }

    @OnClick
    public void onReturnBtnClick() {
        // The dialog reports its comment and section flags back through submitRevision.
        AwardReviseDialogFragment.show(getParentFragmentManager(), this, AwardReviseDialogFragment.createArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of the view fields below.
        unbinder = ButterKnife.bind(this, view);

        setupTitle();
        AwardLevelType level = task.getParticipantPerson().getParticipantDetail().getPreviousCompletedAwardLevel();
        // When there is no previously completed award level, the row shows the "none" string
        // instead of a translation.
        if (level != null) mLevelView.setData(level.getTranslationText());
        else mLevelView.setData(getResources().getString(R.string.approve_award_signoff_level_none));


        Award award = task.getAward();
        // The registration date string is parsed first and then formatted for display.
        mDateView.setData(TextFormatter.formatDate(DateParser.parse(award.getRegistrationDate()), true));
        mNoteView.setText(task.getNote());
        // TextUtils.isEmpty is true for both null and "", so either one hides the note row.
        mNoteView.setVisibility(TextUtils.isEmpty(task.getNote()) ? View.GONE : View.VISIBLE);

        // Attached only after every view is filled, so the presenter's first updates land on bound
        // views.
        attachView(this);
    }

    /**
     * Hands the task read in onCreate to the base approval fragment.
     */
    @Override
    protected SwaggerUnifiedTask getTask() {
        return task;
    }

    /**
     * Page and item selection need no action on this screen.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public int getTitleRes() {
        return R.string.task_activity_approval;
    }

    @Override
    public void onItemSelected(int position) {

    }
}
