/*
 * Shows a residential project taken from a task for either approval or sign-off, and sends the
 * leader's decision to the presenter. The RpType from the arguments selects the title and whether
 * the assessment row is filled. It also decides which presenter calls approve and reject use.
 * onViewCreated binds the views, attaches the presenter and fills each row from
 * task.getResidentialProject(). An empty assessor name, assessor email or note hides its row.
 * Returning opens showReturnDialog, and the reason text handed to onConfirmText is sent as a
 * rejection.
 */
package org.dradera.dofeparticipant.fragment;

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

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.presenter.ResidentialProjectApprovalPresenter;
import org.dradera.dofeparticipant.presenter.view.LoadingView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.SpannableBuilder;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.view.ClickableItemView;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalRpFragment extends AbstractTaskReturnFragment<LoadingView, ResidentialProjectApprovalPresenter> implements LoadingView {

  /**
   * Chooses between approving the project and signing it off; it is passed in the arguments under
   * BUNDLE_TYPE.
   */
  public enum RpType {
    APPROVAL, SIGNOFF;
  }

  @BindView(R.id.title) TextView mTitleView;
  @BindView(R.id.approve_rp_activity) OverviewItemView mRpActivity;
  @BindView(R.id.approve_rp_goal) OverviewItemView mRpGoal;
  @BindView(R.id.participant_start_date) OverviewItemView mParticipantStartDate;
  @BindView(R.id.participant_end_date) OverviewItemView mParticipantEndDate;
  @BindView(R.id.approve_rp_location) OverviewItemView mRpLocation;
  @BindView(R.id.approve_rp_note) OverviewItemView mRpNote;
  @BindView(R.id.participant_assessor_name) OverviewItemView mAssessorName;
  @BindView(R.id.participant_assessor_email) OverviewItemView mAssessorEmail;
  @BindView(R.id.approve_rp_assessor) OverviewItemView mRpAssessment;
  @BindView(R.id.approve_rp_evidence) ClickableItemView mRpEvidence;
  @BindView(R.id.holder) View mHolderView;

  private Unbinder unbinder;

  private SwaggerUnifiedTask task;
  /**
   * Read in onCreate; a null value makes onViewCreated throw, and onApproveClick and onConfirmText
   * then do nothing.
   */
  private RpType type;

  /**
   * Creates arguments bundle for the fragment
   *
   * @param task which contains RP to approve
   * @return bundle with arguments
   */
  public static Bundle newArguments(RpType type, SwaggerUnifiedTask task) {
    // The keys must match the ones read in onCreate.
    Bundle args = new Bundle();
    args.putSerializable("BUNDLE_TYPE", type);
    args.putSerializable("BUNDLE_TASK", task);
    return args;
  }

  @Override
  public int getTitleRes() { return R.string.task_activity_approval; }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    task = (SwaggerUnifiedTask) getArguments().getSerializable("BUNDLE_TASK");
    type = (RpType) getArguments().getSerializable("BUNDLE_TYPE");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_approval_rp, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    unbinder.unbind();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    unbinder = ButterKnife.bind(this, view);

    attachView(this);

    ResidentialProject rp = task.getResidentialProject();
    // This default theme color is used for the assessment tint, the listed icon tints and the
    // evidence text.
    int color = ThemeColors.getDefault().color;

    if (type == RpType.APPROVAL) {
      bindActivityTitle();
    } else if (type == RpType.SIGNOFF) {
      bindSignOffTitle();

      // Only sign-off fills the assessment row: its state text, plus an icon based on whether the
      // assessment was positive.
      mRpAssessment.setData(rp.getState().getTranslationText());
      mRpAssessment.setStateIcon(rp.getIsAssessmentPositive());
      mRpAssessment.setIconTint(color);
    } else {
      // Reached only when type is null, for example when BUNDLE_TYPE was missing from the
      // arguments.
      throw new IllegalStateException("Unknown rp type");
    }

    // assessor name
    String assessorName = TextFormatter.formatName(rp.getAssessorTitle(), rp.getAssessorName());
    // TextUtils.isEmpty treats null and empty alike, so the row is hidden whenever formatName
    // yields either.
    mAssessorName.setData(assessorName);
    mAssessorName.setVisibility(!TextUtils.isEmpty(assessorName) ? View.VISIBLE : View.GONE);

    // assessor email
    mAssessorEmail.setData(rp.getAssessorEmail());
    mAssessorEmail.setVisibility(!TextUtils.isEmpty(rp.getAssessorEmail()) ? View.VISIBLE : View.GONE);

    // activity
    mRpActivity.setData(rp.getActivityCategory().getTranslatedName());

    // goal
    mRpGoal.setData(rp.getGoal());

    // participant start date
    mParticipantStartDate.setData(TextFormatter.formatDate(DateParser.parse(rp.getStartDate()), true));

    // participant end date
    mParticipantEndDate.setData(TextFormatter.formatDate(DateParser.parse(rp.getEndDate()), true));

    // location
    mRpLocation.setData(rp.getLocationDetail());

    // note
    mRpNote.setData(rp.getNote());
    // The note row is hidden when the note is null or empty.
    mRpNote.setVisibility(TextUtils.isEmpty(rp.getNote()) ? View.GONE : View.VISIBLE);

    mRpActivity.setIconTint(color);
    mRpGoal.setIconTint(color);
    mParticipantStartDate.setIconTint(color);
    mRpLocation.setIconTint(color);
    mRpNote.setIconTint(color);
    mAssessorName.setIconTint(color);
    mAssessorEmail.setIconTint(color);
    mRpEvidence.setIconTint(color);

    mRpEvidence.setTextColor(color);
  }

  @Override
  protected SwaggerUnifiedTask getTask() { return task; }

  private void bindActivityTitle() {
    int color = ThemeColors.getDefault().color;

    SpannableBuilder builder = new SpannableBuilder(App.getContext());
    builder.appendResource(R.string.todo_task_activity);
    builder.append(" ");
    // The title joins four parts with spaces: the activity prefix, the project name resource in
    // the default color, a connecting string and the task description in the same color.
    builder.appendResource(R.string.approve_rp_name, new ForegroundColorSpan(color));
    builder.append(" ");
    builder.appendResource(R.string.todo_task_activity_as);
    builder.append(" ");
    builder.append(task.getDescription(), new ForegroundColorSpan(color));
    mTitleView.setText(builder.build());

    // The holder view is hidden only for approval; sign-off leaves it as the layout sets it.
    mHolderView.setVisibility(View.GONE);
  }

  private void bindSignOffTitle() {
    int color = ThemeColors.getDefault().color;

    SpannableBuilder builder = new SpannableBuilder(App.getContext());
    builder.appendResource(R.string.todo_task_section);
    builder.append(" ");
    builder.appendResource(R.string.approve_rp_name, new ForegroundColorSpan(color));
    mTitleView.setText(builder.build());
  }

  @OnClick
  public void onApproveClick() {
    if (type == RpType.APPROVAL) {
      // Only the project id is sent; the presenter call chosen depends on the screen type.
      getPresenter().approve(task.getResidentialProject().getId());
    } else if (type == RpType.SIGNOFF) {
      getPresenter().approveSignoff(task.getResidentialProject().getId());
    }
  }

  @Override
  public void onConfirmText(String reason) {
    if (type == RpType.APPROVAL) {
      // The entered reason goes to reject or rejectSignoff together with the project id, matching
      // the screen type.
      getPresenter().reject(task.getResidentialProject().getId(), reason);
    } else if (type == RpType.SIGNOFF) {
      getPresenter().rejectSignoff(task.getResidentialProject().getId(), reason);
    }
  }

  @OnClick
  public void onReturnBtnClick() {
    showReturnDialog();
  }

  @OnClick
  public void onRpEvidenceClick() {
    String observations = task.getResidentialProject().getObservations();
    // Opens the evidence screen in a DetailActivity, passing the project's observations and id.
    DetailActivity.start(getContext(), JourneyEvidenceFragment.class, JourneyEvidenceFragment.newArguments(observations, task.getResidentialProject().getId(), false));
  }
}
