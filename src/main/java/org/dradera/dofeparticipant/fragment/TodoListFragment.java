/*
 * Shows counts of pending tasks on six task tiles and opens the matching list when a tile is
 * tapped. The presenter's loadTaskCounts fetches the counts and returns them through showData,
 * which splits each group into in-progress and waiting figures and stops the refresh spinner. A
 * reload starts on a swipe-to-refresh, on push-notification and organization-switch events, and
 * when a screen opened from a tile returns RESULT_OK under request code 100. Views are bound in
 * onViewCreated before the presenter is attached, and they are unbound in onDestroyView.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.dradera.dofeparticipant.lib.common.events.PushEvent;

import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.ApprovalAjListActivity;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.model.TaskCountGroupWrapper;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.TodoListPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;
import org.dradera.dofeparticipant.view.TaskItemView;

/**
 * As a ContentView it receives data, load errors and busy state from the presenter; as an
 * OnRefreshListener it receives the swipe gesture of mSwipeRefresh.
 */
public class TodoListFragment extends BaseMvpFragment<Object, TodoListPresenter> implements ContentView<List<TaskCountGroupWrapper>>, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayoutEx mSwipeRefresh;
    @BindView(R.id.task_registration)
    TaskItemView mTaskRegistration;
    @BindView(R.id.task_activity_approval)
    TaskItemView mTaskActivityApproval;
    @BindView(R.id.task_section_signoff)
    TaskItemView mTaskSectionSignoff;
    @BindView(R.id.task_aj)
    TaskItemView mTaskAj;
    @BindView(R.id.task_award_signoff)
    TaskItemView mTaskAwardSignoff;
    @BindView(R.id.task_unassigned_participants)
    TaskItemView mTaskUnassignedParticipants;

    /**
     * Created in onViewCreated and released in onDestroyView; releasing it sets every bound view
     * field back to null.
     */
    private Unbinder unbinder;

    @Override
    public int getTitleRes() {
        return R.string.leader_title_todo;
    }

    /**
     * The fragment reads no arguments, so the shared empty bundle is enough.
     */
    public static Bundle newArguments() {
        return Bundle.EMPTY;
    }

    @Override
    public void onPushEvent(PushEvent event) {
        super.onPushEvent(event);

        // A push notification turns the spinner on before reloading. An organization switch
        // reloads without touching the spinner, and showData still sets it off when the counts
        // arrive.
        switch (event.getMessageId()) {
            case R.id.message_push_notification:
                mSwipeRefresh.setRefreshing(true);
                getPresenter().loadTaskCounts();
                break;
            case R.id.message_switch_organization:
                getPresenter().loadTaskCounts();
                break;
        }
    }

    @Override
    public void showData(List<TaskCountGroupWrapper> groups) {
        // Each group sets one tile's counts from its blocked count and its total. For example,
        // count 5 with 2 blocked gives inProgress 2 and waiting 3, while count 1 with 3 blocked
        // gives waiting 0. A group whose name matches no case is ignored, and a tile with no group
        // in the list keeps its earlier counts.
        for (TaskCountGroupWrapper group : groups) {
            Integer inProgress = group.getBlockedCount();
            // Blocked tasks are not counted as waiting; never below zero
            Integer waiting = Math.max(group.getCount() - inProgress, 0);

            switch (group.getNameId()) {
                case "adventurous_journey":
                    mTaskAj.updateCounts(inProgress, waiting);
                    break;

                case "award_signoff":
                    mTaskAwardSignoff.updateCounts(inProgress, waiting);
                    break;

                case "registration":
                    mTaskRegistration.updateCounts(inProgress, waiting);
                    break;

                case "section_approval":
                    mTaskActivityApproval.updateCounts(inProgress, waiting);
                    break;

                case "section_signoff":
                    mTaskSectionSignoff.updateCounts(inProgress, waiting);
                    break;

                case "unassigned_participants":
                    mTaskUnassignedParticipants.updateCounts(inProgress, waiting);
                    break;
            }
        }

        // Once the layout is visible, setBusy stops showing the full-screen progress, so only the
        // first load uses it.
        mSwipeRefresh.setVisibility(View.VISIBLE);
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 is the request code set by buildDetailOptions and passed by onAjClick. A
        // cancelled or failed result leaves the counts as they are.
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
            mSwipeRefresh.setRefreshing(true);
            getPresenter().loadTaskCounts();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_todo_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setBusy(boolean isBusy) {
        // Full-screen progress appears only before the first data, while the swipe layout is still
        // not visible; after that the refresh spinner stands in for it.
        showProgress(isBusy && mSwipeRefresh.getVisibility() != View.VISIBLE);
    }

    @Override
    public void showLoadError(String message) {
        makeSnackbar(message).show();
    }

    /**
     * Routes the result of the opened screen back to this fragment under code 100, which makes
     * onActivityResult reload the counts.
     */
    private ActivityConfig buildDetailOptions() {
        ActivityConfig.Builder builder = new ActivityConfig.Builder();
        builder.setResultTarget(this);
        builder.setRequestCode(100);

        return builder.build();
    }

    @OnClick
    void onActivityApprovalClick() {
        // The last argument is false here; only the registration and section sign-off tiles pass
        // true.
        DetailActivity.start(getContext(), ApprovalListFragment.class,
                ApprovalListFragment.createArguments("section_approval", R.string.task_activity_approval, false),
                buildDetailOptions());
    }

    @OnClick
    void onAjClick() {
        // This tile opens its own activity rather than DetailActivity, but it uses the same
        // request code, so an OK result still reloads the counts.
        ApprovalAjListActivity.startForResult(this, 100);
    }

    @OnClick
    void onAwardSignOffClick() {
        DetailActivity.start(getContext(), ApprovalListFragment.class,
                ApprovalListFragment.createArguments("award_signoff", R.string.task_award_signoff, false), buildDetailOptions());
    }

    @OnClick
    void onRegistrationClick() {
        DetailActivity.start(getContext(), ApprovalListFragment.class,
                ApprovalListFragment.createArguments("registration", R.string.task_registration,  true), buildDetailOptions());
    }

    @OnClick
    void onSectionSignOffClick() {
        DetailActivity.start(getContext(), ApprovalListFragment.class,
                ApprovalListFragment.createArguments("section_signoff", R.string.task_section_signoff, true), buildDetailOptions());
    }

    @OnClick
    void onUnassignedParticipantsClick() {
        DetailActivity.start(getContext(), ApprovalListFragment.class,
                ApprovalListFragment.createArguments("unassigned_participants", R.string.task_unassigned_participants, false), buildDetailOptions());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because the next line dereferences mSwipeRefresh.
        unbinder = ButterKnife.bind(this, view);

        mSwipeRefresh.setOnRefreshListener(this);
        // The presenter is attached after binding, so that showData and setBusy find the views
        // already set.
        attachView(this);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already turned the spinner on, so only the reload is requested;
        // showData turns it off.
        getPresenter().loadTaskCounts();
    }
}
