/*
 * Shows one approval task for a participant who has no award leader, and lets the user either
 * assign a leader or delete the participant with a reason. The task arrives serialized in the
 * fragment arguments and is read in onCreate. Once the views are bound in onViewCreated, it fills
 * the title, the start date and the email. The presenter fills the leader spinner through
 * showContacts and enables the delete button through showCodeLists. Both actions then go back to
 * the presenter; the delete action goes through a confirm dialog, and the chosen text comes back
 * in onConfirmText.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.adapter.CodeListAdapter;
import org.dradera.dofeparticipant.adapter.item.CodeListItem;
import org.dradera.dofeparticipant.api.model.CodeListBrief;
import org.dradera.dofeparticipant.api.model.OrganizationContact;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.dialog.ConfirmDialog;
import org.dradera.dofeparticipant.dialog.DialogOptions;
import org.dradera.dofeparticipant.presenter.ParticipantDetailPresenter;
import org.dradera.dofeparticipant.presenter.view.OrganizationContactsView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.SpannableBuilder;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalUnassignedPartiFragment extends AbstractTaskReturnFragment<OrganizationContactsView, ParticipantDetailPresenter> implements OrganizationContactsView {

    @BindView(R.id.approve_btn)
    Button mApproveBtn;

    @BindView(R.id.participant_date)
    OverviewItemView mDateView;

    @BindView(R.id.participant_email)
    OverviewItemView mEmailView;

    @BindView(R.id.participant_leader)
    OverviewItemView mLeaderView;

    @BindView(R.id.return_btn)
    Button mReturnBtn;

    @BindView(R.id.title)
    TextView mTitleView;

    /**
     * Created in onViewCreated with no items; showContacts replaces its contents each time
     * contacts arrive.
     */
    private CodeListAdapter leaderAdapter;

    /**
     * Read from the arguments in onCreate, so every later method assumes the arguments were built
     * with createArguments.
     */
    private SwaggerUnifiedTask task;

    private Unbinder unbinder;

    public ApprovalUnassignedPartiFragment() {
    }

    /**
     * The "BUNDLE_TASK" key must match the key read back in onCreate.
     */
    public static Bundle createArguments(SwaggerUnifiedTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_TASK", task);
        return bundle;
    }

    /**
     * Maps each contact to one spinner item and keeps their order. A null list gives an empty list
     * rather than null, which is what lets onViewCreated build an empty adapter from
     * toContactItems(null).
     */
    private List<CodeListItem> toContactItems(List<OrganizationContact> contactList) {
        List<CodeListItem> list = new ArrayList<>();
        if (contactList != null) {
            for (OrganizationContact contact : contactList) {
                list.add(CodeListItem.fromContact(contact));
            }
        }
        return list;
    }

    private void updateTitle() {
        SpannableBuilder spannableBuilder = new SpannableBuilder(App.getContext());
        spannableBuilder.appendResource(R.string.todo_task_reg);
        spannableBuilder.append(" ");
        // After the resource text and one space, the task description is coloured with the colour
        // ThemeColors gives for the task's tag.
        spannableBuilder.append(this.task.getDescription(), new ForegroundColorSpan(ThemeColors.forTag(this.task.getTag()).color));
        this.mTitleView.setText(spannableBuilder.build());
    }

    @Override 
    public void showCodeLists(List<CodeListBrief> value) {
        // The list itself is not used here; its arrival is the signal that getDeletionReasons can
        // now fill the delete dialog.
        this.mReturnBtn.setClickable(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.task = (SwaggerUnifiedTask) getArguments().getSerializable("BUNDLE_TASK");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_approval_unassigned_parti, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @OnClick
    public void onApproveClick() {
        // With nothing chosen in the leader spinner, approval stops at an error snackbar and the
        // presenter is not called.
        if (this.mLeaderView.getSelectedItem() == null) {
            makeErrorSnackbar(R.string.approve_unassigned_participant_error).show();
        } else {
            CodeListItem selectedItem = this.mLeaderView.getSelectedItem();
            // The award id comes from the task, and the leader id comes from the contact behind
            // the chosen spinner item.
            getPresenter().assignAwardLeader(this.task.getAward().getId(), selectedItem.getContact().getId());
        }
    }

    @OnClick
    public void onReturnBtnClick() {
        // The dialog lists reasons by translated text, in presenter order. onConfirmText maps the
        // chosen text back to its reason.
        List<String> codeListBrief = new ArrayList<>();
        for (CodeListBrief brief : getPresenter().getDeletionReasons()) {
            codeListBrief.add(brief.getTextTranslated());
        }
        DialogOptions.Builder builder = new DialogOptions.Builder();
        builder.setPositiveText(R.string.todo_delete_dialog_ok);
        builder.setNegativeText(R.string.todo_delete_dialog_cancel);
        builder.setTitle(R.string.todo_delete_dialog_title);
        builder.setMode(DialogOptions.Mode.SPINNER);
        builder.setItems(codeListBrief);
        builder.setCancelable(true);
        DialogOptions options = builder.build();
        // Passing this fragment as the dialog's target is what routes the chosen reason back to
        // onConfirmText.
        ConfirmDialog.show(getParentFragmentManager(), this, options);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        updateTitle();
        // The award start date string is parsed first and then reformatted for display.
        this.mDateView.setData(TextFormatter.formatDate(DateParser.parse(this.task.getAward().getStartDate()), true));
        this.mEmailView.setData(this.task.getParticipantPerson().getEmail());
        // Starts with no leader items; the hint set on the next line stands in as the default
        // entry until contacts arrive.
        this.leaderAdapter = new CodeListAdapter(getContext(), R.layout.simple_spinner_item, toContactItems(null));
        this.mLeaderView.setSpinnerAdapterWithDefault(this.leaderAdapter, getString(R.string.approve_unassigned_participant_hint));
        this.mReturnBtn.setText(R.string.task_delete);
        this.mApproveBtn.setText(R.string.task_assign);
        // Enabled once the deletion reasons have been loaded
        this.mReturnBtn.setClickable(false);
        // Runs after the views are bound and filled, because presenter callbacks such as
        // showContacts and showCodeLists use the bound views and the leader adapter created above.
        attachView(this);
    }

    @Override 
    public void onConfirmText(String reasonText) {
        // The first reason whose translated text equals the chosen text wins, and if none matches,
        // nothing is deleted. Example: with reasons whose texts are X and Y, choosing Y sends Y's
        // value together with the participant id.
        for (CodeListBrief brief : getPresenter().getDeletionReasons()) {
            if (reasonText.equals(brief.getTextTranslated())) {
                getPresenter().deleteParticipant(this.task.getParticipantPerson().getId(), brief.getValue());
                return;
            }
        }
    }

    @Override
    public void showContacts(List<OrganizationContact> contacts) {
        // Clearing, adding and notifying replaces the whole leader list, so repeated calls do not
        // pile up duplicates.
        this.leaderAdapter.clear();
        this.leaderAdapter.addAll(toContactItems(contacts));
        this.leaderAdapter.notifyDataSetChanged();
    }

    @Override
    public int getTitleRes() {
        return R.string.task_activity_approval;
    }

    @Override
    protected SwaggerUnifiedTask getTask() {
        return this.task;
    }
}
