/*
 * Lists the unified tasks of one task type in a refreshable RecyclerView. The type, title and
 * showState come from the arguments in onCreate; the presenter keeps the type, and both the click
 * routing and the snackbar text switch on it. A click opens ApprovalDetailActivity with a detail
 * fragment chosen by the type and by whether the task carries an adventurous journey event or
 * residential project. When that screen returns, a task that was approved or returned is removed
 * from the list and a snackbar is shown, while a task that was only changed is updated in place.
 * The base list class reaches the views and adapter through the overridden getters.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.ApprovalDetailActivity;
import org.dradera.dofeparticipant.adapter.viewholders.ApprovalItemViewHolder;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.presenter.UnifiedTaskListLoader;
import org.dradera.dofeparticipant.presenter.view.ItemView;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;

public class ApprovalListFragment extends BaseListFragment<SwaggerUnifiedTask, Object, UnifiedTaskListLoader> implements ItemClickListener<SwaggerUnifiedTask> {
    private Unbinder unbinder;
    @BindView(R.id.empty)
    TextView mEmptyText;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayoutEx mSwipeRefresh;
    /**
     * Created in setupList and used by onActivityResult to remove or update tasks by id.
     */
    private ItemAdapter<SwaggerUnifiedTask> adapter;
    /**
     * Read from the arguments in onCreate and passed to each view holder the adapter creates.
     */
    private boolean showState;

    private int getSnackbarTextRes(boolean reverted) {
        String taskType = getPresenter().getTaskType();
        int res;

        switch (taskType) {
            case "registration":
                res = R.string.todo_approved_reg;
                break;
            case "unassigned_participants":
                res = reverted ? R.string.todo_returned_assigned : R.string.todo_approved_assigned;
                break;
            case "section_approval":
                res = reverted ? R.string.todo_returned_activity : R.string.todo_approved_activity;
                break;
            case "aj_qualifying":
                res = reverted ? R.string.todo_returned_qualifying : R.string.todo_approved_qualifying;
                break;
            case "aj_practice":
                res = reverted ? R.string.todo_returned_practice : R.string.todo_approved_practice;
                break;
            case "aj_preparation_training":
                res = reverted ? R.string.todo_returned_pt : R.string.todo_approved_pt;
                break;
            case "aj_events":
                res = reverted ? R.string.todo_returned_aj_event : R.string.todo_approved_aj_event;
                break;
            case "section_signoff":
                res = reverted ? R.string.todo_returned_section : R.string.todo_approved_section;
                break;
            case "award_signoff":
                res = reverted ? R.string.todo_returned_award : R.string.todo_approved_award;
                break;
            default:
                res = -1;
        }

        return res;
    }

    /**
     * A title of -1 makes onCreate skip setTitle.
     */
    public static Bundle createArguments(String taskType, int title, boolean showState) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_TASK_TYPE", taskType);
        args.putInt("BUNDLE_TASK_TITLE", title);
        args.putBoolean("BUNDLE_TASK_SHOW_STATE", showState);
        return args;
    }

    @Override
    protected View getEmptyView() {
        return mEmptyText;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected SwipeRefreshLayoutEx getRefreshLayout() {
        return mSwipeRefresh;
    }

    @Override
    protected ItemAdapter<SwaggerUnifiedTask> getAdapter() {
        return adapter;
    }

    @Override
    protected void setupList() {
        // The view holder factory reads showState each time it creates a holder, and onCreate sets
        // that field first.
        adapter = new ItemAdapter<>(
                this,
                new ItemAdapter.ViewHolderFactory<SwaggerUnifiedTask>() {

                    @Override
                    protected ItemViewHolder<SwaggerUnifiedTask> createViewHolder(ViewGroup parent, int viewType) {
                        return new ApprovalItemViewHolder(getContext(), R.layout.item_approval_task, parent, showState);
                    }

                    @Override
                    protected long getItemId(SwaggerUnifiedTask item, int position) {
                        // The adapter keys items by task id, which is the same id removeItem and
                        // updateItem use in onActivityResult.
                        return item.getId();
                    }

                });

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full layout when items are removed or updated.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(SwaggerUnifiedTask item, ItemViewHolder<SwaggerUnifiedTask> holder, View view) {
        // The same task type that getSnackbarTextRes uses decides which detail fragment opens.
        String taskType = getPresenter().getTaskType();
        switch (taskType) {
            case "registration":
                ApprovalDetailActivity.startForResult(this,
                        ApprovalRegistrationFragment.class,
                        ApprovalRegistrationFragment.newArguments(item),
                        item.getParticipantPerson(),
                        item.getAwardLevel()
                );
                break;
            case "unassigned_participants":
                ApprovalDetailActivity.startForResult(
                        this,
                        ApprovalUnassignedPartiFragment.class,
                        ApprovalUnassignedPartiFragment.createArguments(item),
                        item.getParticipantPerson(),
                        item.getAwardLevel()
                );
                break;
            // Both AJ types share this branch and open with AjType.QUALIFYING.
            case "aj_qualifying":
            case "aj_practice":
                ApprovalDetailActivity.startForResult(
                        this,
                        ApprovalAjFragment.class,
                        ApprovalAjFragment.createArguments(ApprovalAjFragment.AjType.QUALIFYING, item),
                        item.getParticipantPerson(),
                        item.getAwardLevel()
                );
                break;
            case "section_signoff":
                // A sign-off task that carries a residential project opens the residential project
                // screen in SIGNOFF mode; any other task opens the general section sign-off
                // screen.
                if (item.getResidentialProject() != null) {
                    ApprovalDetailActivity.startForResult(this,
                            ApprovalRpFragment.class,
                            ApprovalRpFragment.newArguments(ApprovalRpFragment.RpType.SIGNOFF, item),
                            item.getParticipantPerson(),
                            item.getAwardLevel()
                    );
                } else {
                    ApprovalDetailActivity.startForResult(
                            this,
                            ApprovalSignOffFragment.class,
                            ApprovalSignOffFragment.newArguments(item),
                            item.getParticipantPerson(),
                            item.getAwardLevel()
                    );
                }
                break;
            case "award_signoff":
                ApprovalDetailActivity.startForResult(
                        this,
                        ApprovalAwardSignoffFragment.class,
                        ApprovalAwardSignoffFragment.createArguments(item),
                        item.getParticipantPerson(),
                        item.getAwardLevel()
                );
                break;
            // Checks in order: an adventurous journey event first, then a residential project, and
            // otherwise the general activity screen. The break inside each if stops the later
            // branches from also starting an activity.
            case "section_approval":
                // DofE activity
                if (item.getAjEvent() != null) {
                    ApprovalDetailActivity.startForResult(
                            this,
                            ApprovalAjFragment.class,
                            ApprovalAjFragment.createArguments(ApprovalAjFragment.AjType.EVENTS, item),
                            item.getParticipantPerson(),
                            item.getAwardLevel()
                    );
                    break;
                }

                if (item.getResidentialProject() != null) {
                    ApprovalDetailActivity.startForResult(
                            this,
                            ApprovalRpFragment.class,
                            ApprovalRpFragment.newArguments(ApprovalRpFragment.RpType.APPROVAL, item),
                            item.getParticipantPerson(),
                            item.getAwardLevel()
                    );
                    break;
                }
                ApprovalDetailActivity.startForResult(
                        this,
                        ApprovalActivityFragment.class,
                        ApprovalActivityFragment.createArguments(item),
                        item.getParticipantPerson(),
                        item.getAwardLevel()
                );

                break;
            case "aj_preparation_training":
                // AJ pt
                ApprovalDetailActivity.startForResult(
                        this,
                        ApprovalAjPtFragment.class,
                        ApprovalAjPtFragment.createArguments(item),
                        item.getParticipantPerson(),
                        item.getAwardLevel()
                );
                break;
            // An unknown type opens nothing.
            default:
                break;
        }
    }

    /**
     * onActivityResult ignores every other request code.
     */
    private static final int REQUEST_APPROVAL_DETAIL = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_APPROVAL_DETAIL) return;
        // RESULT_OK means the task was approved or returned. The task leaves the list by id, the
        // empty text follows the adapter, the snackbar text depends on the returned flag, and the
        // host activity is marked RESULT_OK so it can tell the list changed.
        if (resultCode == Activity.RESULT_OK) {
            SwaggerUnifiedTask task = (SwaggerUnifiedTask) data.getSerializableExtra("BUNDLE_TASK");
            boolean returned = data.getBooleanExtra("BUNDLE_RETURNED", false);
            adapter.removeItem(task.getId(), true);
            mEmptyText.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            makeSnackbar(getSnackbarTextRes(returned)).show();

            getActivity().setResult(Activity.RESULT_OK);
        } else if (resultCode == 2) {
            SwaggerUnifiedTask task = (SwaggerUnifiedTask) data.getSerializableExtra("BUNDLE_TASK");
            adapter.updateItem(task.getId(), task, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        int titleRes = args.getInt("BUNDLE_TASK_TITLE");
        // -1 from the arguments leaves the title as it is.
        if (titleRes != -1) setTitle(titleRes);

        showState = args.getBoolean("BUNDLE_TASK_SHOW_STATE");
        // Stores the type that getSnackbarTextRes and onItemClick switch on. An absent key gives null.
        getPresenter().setTaskType(args.getString("BUNDLE_TASK_TYPE", null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding runs before super.onViewCreated, so the views returned by getRecyclerView,
        // getRefreshLayout and getEmptyView are already set when the base class runs.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself handles pull-to-refresh.
        mSwipeRefresh.setOnRefreshListener(this);

        // The presenter is attached last, after the bindings and the refresh listener are in
        // place.
        attachView(this);
    }
}
