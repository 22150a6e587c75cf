/*
 * Asks for a note and for which award sections to share, and passes them to a callback when the
 * positive button is pressed. show() adds one instance per fragment manager and links the caller.
 * onCreateDialog inflates and binds the layout and attaches onReviseConfirmed to the positive
 * button. AlertDialog dismisses itself after that click, and cancelling or pressing the negative
 * button sends nothing.
 */
package org.dradera.dofeparticipant.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.dradera.dofeleader.R;

public class AwardReviseDialogFragment extends DialogFragment {

  /**
   * Arguments arrive in the order physical, skills, service, RP, AJ, and each is the checked state
   * of the matching box.
   */
  public interface AwardReviseCallback {
    void submitRevision(String note,
                        boolean sharePhysical,
                        boolean shareSkills,
                        boolean shareService,
                        boolean shareRp,
                        boolean shareAj);
  }

  @BindView(R.id.input)
  EditText mNote;

  @BindView(R.id.task_award_revise_physical)
  CheckBox mTaskAwardRevisePhysical;

  @BindView(R.id.task_award_revise_skills)
  CheckBox mTaskAwardReviseSkills;

  @BindView(R.id.task_award_revise_service)
  CheckBox mTaskAwardReviseService;

  @BindView(R.id.task_award_revise_rp)
  CheckBox mTaskAwardReviseRp;

  @BindView(R.id.task_award_revise_aj)
  CheckBox mTaskAwardReviseAj;

  private Unbinder unbinder;

  public static void show(FragmentManager fragmentManager, Fragment target, Bundle args) {
    // A null target is allowed; getCallback then uses the activity.
    if (target != null && !(target instanceof AwardReviseCallback)) {
      throw new AssertionError(
          target.getClass().getName() + " must implement AwardReviseCallback");
    }

    // Skips creating a dialog when one with this tag is already attached.
    if (fragmentManager.findFragmentByTag("AwardReviseDialogFragment") == null) {
      AwardReviseDialogFragment dialogFragment = new AwardReviseDialogFragment();
      dialogFragment.setArguments(args);
      dialogFragment.setTargetFragment(target, 1);
      dialogFragment.show(fragmentManager, "AwardReviseDialogFragment");
    }
  }

  public static Bundle createArguments() {
    // Needs no arguments, so a shared empty bundle is returned and nothing is read back.
    return Bundle.EMPTY;
  }

  private AwardReviseCallback getCallback() {
    // Falls back to the activity when the target fragment is null; that object must implement AwardReviseCallback or the
    // cast throws.
    if (getTargetFragment() != null) {
      return (AwardReviseCallback) getTargetFragment();
    } else {
      return (AwardReviseCallback) getActivity();
    }
  }

  /**
   * No checks run here: an empty note is passed as an empty string and unticked boxes as false.
   * The builder's dialog closes itself after this returns.
   */
  private void onReviseConfirmed(DialogInterface dialog, int i) {
    getCallback().submitRevision(
        mNote.getText().toString(),
        mTaskAwardRevisePhysical.isChecked(),
        mTaskAwardReviseSkills.isChecked(),
        mTaskAwardReviseService.isChecked(),
        mTaskAwardReviseRp.isChecked(),
        mTaskAwardReviseAj.isChecked()

    );
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Nulls the bound views once the dialog closes.
    unbinder.unbind();
  }

  /**
   * Called in order to set up the dialog layout
   **/
  @Override
  @SuppressLint("InflateParams")
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View view =
        inflater.inflate(R.layout.dialog_revise_award, null);

    //Inject references
    unbinder = ButterKnife.bind(this, view);

    //Create dialog
    builder.setView(view);
    builder.setTitle(R.string.todo_return_dialog_title);
    builder.setCancelable(true);
    builder.setNegativeButton(R.string.todo_return_dialog_cancel, null);
    // Unlike the sign-off dialog, the listener is given to the builder, so every press submits and
    // closes whatever the input.
    builder.setPositiveButton(R.string.todo_return_dialog_ok, this::onReviseConfirmed);
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }
}
