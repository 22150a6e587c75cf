/*
 * Shows one activity-approval task and lets the user approve it or return it with a message. The
 * task is read from the arguments in onCreate and must be present before onViewCreated, which
 * fills the title, activity description, goal, assessor name and email rows, tinted in the
 * activity's color style. Approve and return both go to the presenter with the task's activity id;
 * onConfirmText sends a typed message as the rejection reason.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.presenter.ActivityApprovalPresenter;
import org.dradera.dofeparticipant.presenter.view.DetailsView;
import org.dradera.dofeparticipant.util.CustomTabLauncher;
import org.dradera.dofeparticipant.util.SpannableBuilder;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalActivityFragment extends AbstractTaskReturnFragment<DetailsView, ActivityApprovalPresenter> implements DetailsView {
    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.participant_activity)
    OverviewItemView mActivityView;

    @BindView(R.id.participant_goal)
    OverviewItemView mGoalView;

    @BindView(R.id.participant_assessor)
    OverviewItemView mAssessorView;

    @BindView(R.id.participant_assessor_email)
    OverviewItemView mAssessorEmail;

    /**
     * Deserialized from the arguments; the title, the rows and every action read it, so it must
     * not be null.
     */
    private SwaggerUnifiedTask task;
    private Unbinder unbinder;

    /**
     * Stores the task as Serializable under BUNDLE_TASK, the key onCreate reads back.
     */
    public static Bundle createArguments(SwaggerUnifiedTask task) {
        Bundle bnd = new Bundle();
        bnd.putSerializable("BUNDLE_TASK", task);
        return bnd;
    }

    /**
     * Joins two string resources with the activity category's translated name and the section's
     * translation text between them, both colored in the activity's style color.
     */
    private void updateTitle() {
        ThemeColors.ColorStyle style = ThemeColors.getColorStyle(task.getActivity());
        SpannableBuilder sb = new SpannableBuilder(App.getContext());
        sb.appendResource(R.string.todo_task_activity);
        sb.append(" ");
        sb.append(task.getActivity().getActivityCategory().getTranslatedName(), new ForegroundColorSpan(style.color));
        sb.append(" ");
        sb.appendResource(R.string.todo_task_activity_as);
        sb.append(" ");
        sb.append(task.getActivity().getActivitySection().getTranslationText(), new ForegroundColorSpan(style.color));

        mTitleView.setText(sb.build());
    }

    @Override
    public void onConfirmText(String msg) {
        // The confirmed text is sent as the reason for rejecting the task's activity.
        getPresenter().reject(task.getActivity().getId(), msg);
    }

    @Override
    protected SwaggerUnifiedTask getTask() {
        return task;
    }

    @Override
    public int getTitleRes() {
        return R.string.task_activity_approval;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bnd = getArguments();
        // Arguments must come from createArguments; a missing key leaves task null.
        task = (SwaggerUnifiedTask) bnd.getSerializable("BUNDLE_TASK");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_activity, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the views and click listeners bound in onViewCreated.
        unbinder.unbind();
    }

    @OnClick
    public void onApproveClick() {
        getPresenter().approve(task.getActivity().getId());
    }

    /**
     * The email row's data is opened in the mail app. The row is hidden when the email
     * is empty.
     */
    @OnClick
    void onEmailClick() {
        String email = mAssessorEmail.getData().toString();
        CustomTabLauncher.sendEmail(requireContext(), email);
    }

    @OnClick
    public void onReturnBtnClick() {
        showReturnDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        updateTitle();

        ActivityData data = task.getActivity();
        ThemeColors.ColorStyle style = ThemeColors.getColorStyle(data);
        mActivityView.setData(task.getDescription());
        mGoalView.setData(data.getAim());
        String assessorName = TextFormatter.formatName(data.getAssessorTitle(), data.getAssessorName());
        String assessorEmail = data.getAssessorEmail();
        mAssessorView.setData(assessorName);
        // Rows without an assessor name or email are hidden, so the email row is clickable only
        // when it holds an address.
        mAssessorView.setVisibility(!TextUtils.isEmpty(assessorName) ? View.VISIBLE : View.GONE);
        mAssessorEmail.setData(assessorEmail);
        mAssessorEmail.setVisibility(TextUtils.isEmpty(assessorEmail) ? View.GONE : View.VISIBLE);

        mGoalView.setIconTint(style.color);
        mActivityView.setIconTint(style.color);
        mAssessorView.setIconTint(style.color);
        mAssessorEmail.setIconTint(style.color);
        // Attached only after every view is filled.
        attachView(this);
    }
}
