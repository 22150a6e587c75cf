/*
 * Shows a task's completed preparation-and-training items for approval, using TaskSignoffPresenter
 * to approve or reject by the task's award id. onViewCreated binds views, builds the title and the
 * RecyclerView adapter, and zeroes the button row's start padding. It then shows progress and
 * attaches itself as the PreparationView. showPreparationList and showPreparationError are the
 * view callbacks. Both end that progress and reveal the content layout. The list is reduced to
 * completed items and split into two sections, each with a header only when it is non-empty,
 * before being handed to the adapter.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.adapter.item.AdapterItem;
import org.dradera.dofeparticipant.adapter.viewholders.AlAjPtHeader;
import org.dradera.dofeparticipant.adapter.viewholders.AlAjPtItem;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.presenter.TaskSignoffPresenter;
import org.dradera.dofeparticipant.presenter.view.PreparationView;
import org.dradera.dofeparticipant.util.SpannableBuilder;
import org.dradera.dofeparticipant.util.ThemeColors;

public class ApprovalAjPtFragment extends AbstractTaskReturnFragment<PreparationView, TaskSignoffPresenter> implements PreparationView {
    @BindView(R.id.content_layout) ViewGroup mContentLayout;
    @BindView(R.id.approval_buttons) ViewGroup mApprovalButtons;
    @BindView(R.id.title) TextView mTitleView;
    @BindView(R.id.recycler) RecyclerView mRecyclerView;

    private SwaggerUnifiedTask task;
    private Unbinder unbinder;
    /**
     * Created in setupRecyclerView from onViewCreated, so showPreparationList relies on the view
     * having been set up first.
     */
    private ItemAdapter<AdapterItem> adapter;

    public static Bundle createArguments(@NonNull SwaggerUnifiedTask task) {
        Bundle b = new Bundle();
        b.putSerializable("BUNDLE_TASK", task);
        return b;
    }

    /**
     * The adapter starts with null items. View type 1 builds an item row and 2 a header, as
     * reported by AdapterItem.getViewType, and any other type throws AssertionError.
     */
    private void setupRecyclerView() {
        adapter = new ItemAdapter<>(null, new ItemAdapter.ViewHolderFactory<AdapterItem>() {
            @Override
            protected ItemViewHolder<AdapterItem> createViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 1:
                        return new AlAjPtItem(getContext(), R.layout.item_al_aj_pt_item, parent);
                    case 2:
                        return new AlAjPtHeader(getContext(), R.layout.item_al_aj_pt_header, parent);
                    default:
                        throw new AssertionError("Unknown viewholder type");
                }
            }

            @Override
            protected int getItemViewType(AdapterItem item, int position) {
                return item.getViewType();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Unlike the task-description titles elsewhere, the highlighted part here is a fixed resource
     * string.
     */
    private void bindTitle() {
        ThemeColors.ColorStyle colorStyle = ThemeColors.getDefault();
        SpannableBuilder titleText = new SpannableBuilder(App.getContext());
        titleText.appendResource(R.string.todo_task_aj_type);
        titleText.append(" ");
        titleText.appendResource(R.string.todo_task_aj_type_of);
        titleText.append(" ");
        titleText.appendResource(R.string.title_preparation_and_training,
                new ForegroundColorSpan(colorStyle.highlightColor));
        mTitleView.setText(titleText.build());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same key that createArguments writes, so the fragment must be created with that bundle.
        task = (SwaggerUnifiedTask) getArguments().getSerializable("BUNDLE_TASK");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_aj_pt, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick public void onApproveClick() {
        // Approval targets the award id, not an individual preparation item.
        getPresenter().approve(task.getAward().getId());
    }

    @OnClick public void onReturnBtnClick() {
        showReturnDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        bindTitle();
        setupRecyclerView();

        // Remove the start padding of the approval buttons
        mApprovalButtons.setPadding(0, mApprovalButtons.getPaddingTop(), mApprovalButtons.getPaddingRight(), mApprovalButtons.getPaddingBottom());
        // On API 17 and up, relative padding takes precedence over left and right padding, so the
        // start is zeroed there as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mApprovalButtons.setPaddingRelative(0, mApprovalButtons.getPaddingTop(), mApprovalButtons.getPaddingRight(), mApprovalButtons.getPaddingBottom());
        }

        // Progress is shown before attachView so that a presenter callback arriving during or
        // after attaching is the one that hides it.
        showProgress(true);
        attachView(this);
    }

    @Override
    public void onConfirmText(String cause) {
        getPresenter().reject(task.getAward().getId(), cause);
    }

    @Override
    public int getTitleRes() {
        return R.string.task_activity_approval;
    }

    @Override
    protected SwaggerUnifiedTask getTask() {
        return task;
    }

    @Override
    public void showPreparationList(List<AjPreparationAndTraining> ajPreparations) {
        showProgress(false);
        mContentLayout.setVisibility(View.VISIBLE);
        List<AdapterItem> preparations = new ArrayList<>();
        List<AdapterItem> userPreparations = new ArrayList<>();

        // Split to two lists, and filter for completed training
        for (AjPreparationAndTraining pt : ajPreparations) {
            // Items not completed are dropped from both sections.
            if (!pt.getIsCompleted()) {
                continue;
            }
            // User-added items form the second section and all others the first.
            if (pt.getIsAddedByUser()) {
                userPreparations.add(AdapterItem.fromPreparation(pt));
            } else {
                preparations.add(AdapterItem.fromPreparation(pt));
            }
        }

        // Setup headers
        String preparationsHeaderText = getString(R.string.approve_aj_pt_normal_header);
        String userPreparationsHeaderText = getString(R.string.approve_aj_pt_user_header);

        // Add headers if needed
        if (!preparations.isEmpty()) {
            preparations.add(0, AdapterItem.fromHeader(preparationsHeaderText));
        }
        if (!userPreparations.isEmpty()) {
            userPreparations.add(0, AdapterItem.fromHeader(userPreparationsHeaderText));
        }

        // Merge two lists into one
        preparations.addAll(userPreparations);
        adapter.setItems(preparations, true);
    }

    @Override
    public void showPreparationError(String error) {
        // On error the content is still revealed and the adapter keeps whatever items it had. The
        // message appears only in a snackbar.
        showProgress(false);
        mContentLayout.setVisibility(View.VISIBLE);
        makeSnackbar(error).show();
    }
}
