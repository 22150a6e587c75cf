/*
 * Shows the note of the action that returned an item and lets the participant send the item again.
 * newArguments fills the arguments, which BaseMvpFragment also hands to the presenter's onCreate.
 * The return type chooses which inputs are visible and which presenter call the send button makes.
 * The presenter answers through the AwardActivityView methods with a note, an error, an activity
 * to reopen for editing, or success. Success finishes the host activity with RESULT_OK, so the
 * caller reloads.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.ActivitySectionType;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.ApprovalActionPresenter;
import org.dradera.dofeparticipant.presenter.view.AwardActivityView;
import org.dradera.dofeparticipant.util.ThemeColors;

/**
 * Shows why an item was returned and sends it again.
 */
public class RejectionInfoFragment extends BaseMvpFragment<AwardActivityView, ApprovalActionPresenter>
        implements AwardActivityView {

    /**
     * What was returned: an award sign-off, an activity's sign-off or assessment, or an approval.
     */
    public enum ReturnType {
        AWARD_SIGNOFF, ACTIVITY_SIGNOFF, ACTIVITY_ASSESSMENT, ACTIVITY_APPROVAL
    }

    private TextView mNote;
    private EditText mInput;
    private EditText mReflection;

    /**
     * The action (-1 for none) that returned the item entityId (the award for AWARD_SIGNOFF, else
     * the activity, journey or project) of the section.
     */
    public static Bundle newArguments(long actionId, ReturnType type, ActivitySectionType section, long entityId) {
        Bundle args = new Bundle();
        args.putLong("BUNDLE_ACTION_ID", actionId);
        args.putSerializable("BUNDLE_RETURN_TYPE", type);
        args.putSerializable("BUNDLE_ACTIVITY_SECTION", section);
        // The id is stored under the activity key even when it is the award's id, for
        // AWARD_SIGNOFF.
        args.putLong("BUNDLE_ACTIVITY_ID", entityId);
        return args;
    }

    private ReturnType getReturnType() {
        return (ReturnType) getArguments().getSerializable("BUNDLE_RETURN_TYPE");
    }

    /** Without an action that returned the item, the screen asks for the award's sign-off the first time. */
    @Override
    public int getTitleRes() {
        // -1 is what ParticipantAwardFragment passes when the activity has no last action id.
        return getArguments().getLong("BUNDLE_ACTION_ID") == -1 ? R.string.action_request_award_signoff : R.string.rejection_info_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rejection_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNote = view.findViewById(R.id.rejection_note);
        mInput = view.findViewById(R.id.rejection_input);
        mReflection = view.findViewById(R.id.rejection_reflection);
        Button send = view.findViewById(R.id.rejection_send);
        ReturnType type = getReturnType();
        // an approval is sent again from the activity's edit screen
        mInput.setVisibility(type == ReturnType.ACTIVITY_APPROVAL ? View.GONE : View.VISIBLE);
        // Only an award sign-off has the reflection field, and only that case sends its text.
        mReflection.setVisibility(type == ReturnType.AWARD_SIGNOFF ? View.VISIBLE : View.GONE);
        if (type == ReturnType.ACTIVITY_APPROVAL) {
            // For an approval the button opens the edit screen instead of sending, so its label
            // changes.
            send.setText(R.string.rejection_info_edit);
        }
        send.setOnClickListener(v -> onSendClick());
        attachView(this);
    }

    private void onSendClick() {
        // For AWARD_SIGNOFF this is the award's id.
        long id = getArguments().getLong("BUNDLE_ACTIVITY_ID");
        String note = mInput.getText().toString();
        switch (getReturnType()) {
            case AWARD_SIGNOFF:
                getPresenter().submitAwardSignoff(id, note, mReflection.getText().toString());
                break;
            case ACTIVITY_SIGNOFF:
                getPresenter().awardLeaderSignoff(id, note);
                break;
            case ACTIVITY_ASSESSMENT:
                getPresenter().assessActivity(id, note);
                break;
            // Covers ACTIVITY_APPROVAL. The note is not used; the presenter answers with
            // showAwardActivity, which opens the activity's edit screen.
            default:
                getPresenter().selectSetupActivity(id);
        }
    }

    /**
     * The note of the action that returned the item.
     */
    @Override
    public void showActionNote(String note) {
        mNote.setText(note);
    }

    @Override
    public void showAwardActivity(Award award, ActivityData activityData) {
        // The activity's color theme is passed in the arguments; unlike
        // ParticipantAwardFragment.open, no ActivityConfig is given.
        DetailActivity.start(getContext(), AddNewActivityFragment.class, AddNewActivityFragment.newArguments(activityData,
                award, ThemeColors.getColorStyle(activityData).theme));
    }

    @Override
    public void showActivityError(String error) {
        showError(error);
    }

    @Override
    public void showSendError(String error) {
        showError(error);
    }

    @Override
    public void onSaveSuccess() {
        // RESULT_OK is not RESULT_CANCELED, so ParticipantAwardFragment shows its snackbar and
        // reloads.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
