/*
 * Lists the award's activities, followed by its residential project, in one RecyclerView, and
 * sends a tapped row to a screen that depends on its state. The presenter calls showData, which
 * stores the award, fills the adapter and shows or hides the empty view. onItemClick reads that
 * award and opens each screen through open, always with request code 100, so onActivityResult can
 * show a snackbar and ask the presenter to reload. An activity chosen for sending to the assessor
 * waits in a field until the dialog's onSendToAssessor callback passes its id and note to the
 * presenter.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.SkillActivity;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.model.ActivityCategory;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.dialog.ActivityFinishedDialogFragment;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.ParticipantAwardPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;
import org.dradera.dofeparticipant.service.badge.BadgeServices;
import org.dradera.dofeparticipant.util.ThemeColors;

/**
 * The participant's activities and residential project. A new activity opens its setup, a running
 * one its logs or goes to its assessor (a returned one shows why), an assessed one opens its
 * sign-off request, a running project its evidence; the award reloads after each.
 */
public class ParticipantAwardFragment extends BaseMvpFragment<Object, ParticipantAwardPresenter>
        implements ContentView<Award>, ItemClickListener<Object>, ActivityFinishedDialogFragment.Callback {

    /**
     * Items are Objects because the rows mix ActivityData and ResidentialProject;
     * SectionViewHolder and onItemClick branch on instanceof and treat anything else as a
     * ResidentialProject.
     */
    private ItemAdapter<Object> adapter;
    private View emptyView;
    /**
     * The award last passed to showData; it is null before the first call, and it goes into the
     * setup screen's arguments.
     */
    private Award award;
    /**
     * The activity whose send-to-assessor dialog is open; onSendToAssessor reads its id once the
     * dialog answers.
     */
    private ActivityData finished;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aj_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty);
        // There is only one view type, so every row is a SectionViewHolder.
        adapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<Object>() {
            @Override
            protected ItemViewHolder<Object> createViewHolder(ViewGroup parent, int viewType) {
                return new SectionViewHolder(parent);
            }
        });
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(adapter);
        // Attached last, so that showData and setBusy, which use the adapter and the empty view,
        // find both already set.
        attachView(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_my_award;
    }

    /** The award shown, whose badges fill the badge repository. */
    @Override
    public void showData(Award data) {
        award = data;
        // The callback ignores each badge, so this call only fills the repository. It uses
        // LocalStore's organization id, which falls back to the session's first organization when
        // none is selected.
        BadgeServices.getRepository().load(data.getId(), LocalStore.getInstance().getOrganizationId(), badge -> {
        });
        // A new list is made, so adding the project leaves the award's own list unchanged; the
        // project always ends up as the last row.
        List<Object> items = new ArrayList<>(data.getActivities());
        if (data.getResidentialProject() != null) {
            items.add(data.getResidentialProject());
        }
        adapter.setItems(items, true);
        // The empty view shows only when there are neither activities nor a project.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBusy(boolean busy) {
        // No refresh layout is passed, so the progress overlay appears only while the adapter is
        // empty; a reload over existing rows shows nothing.
        setListBusy(busy, adapter, null);
    }

    @Override
    public void showLoadError(String error) {
        makeErrorSnackbar(error).show();
    }

    @Override
    public void onItemClick(Object item, ItemViewHolder<Object> holder, View v) {
        if (item instanceof ActivityData) {
            ActivityData activity = (ActivityData) item;
            // Computed once and applied to whichever screen this activity opens.
            int theme = ThemeColors.getColorStyle(activity).theme;
            String state = activity.getActivityState().getValue();
            // Activities in states other than SETUP, IN_PROGRESS and ASSESSMENT do nothing when
            // tapped.
            if ("SETUP".equals(state)) {
                open(AddNewActivityFragment.class, AddNewActivityFragment.newArguments(activity, award, theme), theme);
            } else if ("IN_PROGRESS".equals(state)) {
                // its logs, beside sending it to the assessor, or, once returned, why it came back
                boolean returned = Boolean.TRUE.equals(activity.getReturnedToParticipant());
                // Item 0 always opens the logs; item 1 shows either the return reason or the
                // send-to-assessor dialog, depending on returned.
                new AlertDialog.Builder(requireContext())
                        .setTitle(SectionViewHolder.named(activity.getActivitySection().getTranslationText(), activity.getActivityCategory()))
                        .setItems(new CharSequence[]{getString(R.string.skill_logs_title),
                        getString(returned ? R.string.participant_award_returned : R.string.activity_finished_send)}, (d, which) -> {
                    if (which == 0) {
                        SkillActivity.start(requireContext(), activity, true);
                    } else if (returned) {
                        // A missing last action becomes -1. A positive assessment means the
                        // sign-off came back, so ACTIVITY_SIGNOFF is used; otherwise the
                        // assessment did, so ACTIVITY_ASSESSMENT. For example, with
                        // isAssessmentPositive true, RejectionInfoFragment's send calls
                        // awardLeaderSignoff.
                        open(RejectionInfoFragment.class, RejectionInfoFragment.newArguments(
                                activity.getLastActionId() == null ? -1 : activity.getLastActionId(),
                                Boolean.TRUE.equals(activity.getIsAssessmentPositive())
                                        ? RejectionInfoFragment.ReturnType.ACTIVITY_SIGNOFF
                                        : RejectionInfoFragment.ReturnType.ACTIVITY_ASSESSMENT,
                                activity.getActivitySection(), activity.getId()), theme);
                    } else {
                        // Stored before the dialog shows because its answer arrives later, through
                        // onSendToAssessor.
                        finished = activity;
                        ActivityFinishedDialogFragment dialog = new ActivityFinishedDialogFragment();
                        // The target fragment is how the dialog reaches this fragment's Callback.
                        dialog.setTargetFragment(this, 0);
                        dialog.show(getParentFragmentManager(), "ActivityFinishedDialog");
                    }
                }).show();
            } else if ("ASSESSMENT".equals(state)) {
                Bundle args = AbstractSignOffViewModelBaseFragment.newArguments(activity.getId());
                // The whole activity goes in under its own key, alongside the id set by
                // newArguments.
                args.putSerializable("ARG_ACTIVITY_DATA", activity);
                open(ActivitySignOffFragment.class, args, theme);
            }
        } else {
            // The cast holds only while showData adds nothing but activities and the project.
            ResidentialProject project = (ResidentialProject) item;
            String state = project.getState().getValue();
            // The evidence screen opens both while the project runs and while it is assessed;
            // other states ignore the tap.
            if ("IN_PROGRESS".equals(state) || "ASSESSMENT".equals(state)) {
                open(AddRpPostFragment.class, AddRpPostFragment.newArguments(project), ThemeColors.getRpColors().theme);
            }
        }
    }

    @Override
    public void onSendToAssessor(String note) {
        getPresenter().requestAssessment(finished.getId(), note);
    }

    /**
     * Every screen gets request code 100 and this fragment as its result target, which is what
     * onActivityResult matches.
     */
    private void open(Class<? extends Fragment> screen, Bundle args, int theme) {
        DetailActivity.start(requireContext(), screen, args, new ActivityConfig.Builder()
                .setTheme(theme).setRequestCode(100).setResultTarget(this).build());
    }

    /**
     * Each of the screens reports its success with its own result code (activity set up 10,
     * project evidence 30, sign-off requested 40).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result except RESULT_CANCELED counts as success. That covers codes 10, 30 and 40,
        // and also RESULT_OK, which RejectionInfoFragment returns.
        if (requestCode == 100 && resultCode != Activity.RESULT_CANCELED) {
            makeSnackbar(R.string.snackbar_request_sent).show();
            getPresenter().reload();
        }
    }

    /**
     * One row layout serves both item kinds: the title is the section with its category, and the
     * second text is the translated state.
     */
    private static class SectionViewHolder extends ItemViewHolder<Object> {

        private final TextView title;
        private final TextView state;

        SectionViewHolder(ViewGroup parent) {
            super(parent.getContext(), R.layout.item_al_aj_pt_item, parent);
            title = itemView.findViewById(R.id.aj_pt_title);
            state = itemView.findViewById(R.id.aj_pt_date);
        }

        @Override
        public void onBind(Object item) {
            if (item instanceof ActivityData) {
                ActivityData activity = (ActivityData) item;
                title.setText(named(activity.getActivitySection().getTranslationText(), activity.getActivityCategory()));
                state.setText(activity.getActivityState().getTranslationText());
            } else {
                ResidentialProject project = (ResidentialProject) item;
                // A project has no section text, so a fixed string takes its place.
                title.setText(named(itemView.getContext().getString(R.string.participant_award_rp), project.getActivityCategory()));
                state.setText(project.getState().getTranslationText());
            }
        }

        /** A section and its category, which a new activity or project has not chosen yet. */
        private static String named(String section, ActivityCategory category) {
            // For example, section "Skill" with category "Music" gives "Skill: Music"; with a null
            // category it gives just "Skill".
            return category == null ? section : section + ": " + category.getTranslatedName();
        }
    }
}
