package org.dradera.dofeparticipant.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.util.FormValidator;

/**
 * Sign-off dialog: the note must pass FormValidator and every required section box must be ticked
 * before submitSignOff is called; otherwise the dialog stays open.
 */
public class AwardOfflineSignOffDialogFragment extends DialogFragment {

  public interface AwardSignOffCallback {
    void submitSignOff(String note);
  }

  @BindView
  TextInputLayout mNoteLayout;

  @BindView
  EditText mNote;

  @BindView
  CheckBox mTaskAwardPhysical;

  @BindView
  CheckBox mTaskAwardSkills;

  @BindView
  CheckBox mTaskAwardService;

  @BindView
  CheckBox mTaskAwardRp;

  @BindView
  CheckBox mTaskAwardAj;

  @BindView
  TextView mErrorNotConfirmed;

  private Unbinder unbinder;
  private boolean rpAvailable;

  /**
   * Hidden first so an error from an earlier attempt does not linger once the user has ticked the
   * boxes.
   */
  private void onConfirmClicked(DialogInterface dialog, View view) {
    mErrorNotConfirmed.setVisibility(View.GONE);

    //Form verification
    if (!validator.validate(mNoteLayout, mNote)) {
      // An invalid note leaves the confirmation error hidden; only the validator's feedback shows.
      return;
    }

    if(isFormConfirmed()) {
      getCallback().submitSignOff(mNote.getText().toString());
      // This is the only place the dialog closes on confirm, because the positive button's click
      // listener is replaced after show.
      dialog.dismiss();
    }
    else {
      mErrorNotConfirmed.setVisibility(View.VISIBLE);
    }
  }

  private void bindConfirmButton(DialogInterface dialog) {
    ((AlertDialog) dialog)
        .e(Dialog.BUTTON_POSITIVE)
        .setOnClickListener(view -> onConfirmClicked(dialog, view));
  }

  public static void show(FragmentManager fragmentManager, Fragment target, Bundle args) {
    // Fails when the dialog is shown rather than when the user confirms; a null target skips this
    // check.
    if (target != null && !(target instanceof AwardOfflineSignOffDialogFragment.AwardSignOffCallback)) {
      throw new AssertionError(target.getClass().getName() + " must implement AwardSignOffCallback");
    }

    // The same tag is used for lookup and show, so repeated calls while one is open add nothing.
    if (fragmentManager.findFragmentByTag("AwardOfflineSignOffDialogFragment") == null) {
      AwardOfflineSignOffDialogFragment dialogFragment = new AwardOfflineSignOffDialogFragment();
      dialogFragment.X3(args);
      dialogFragment.setTargetFragment(target, 1);
      dialogFragment.w4(fragmentManager, "AwardOfflineSignOffDialogFragment");
    }
  }

  public static Bundle createArguments(boolean rpAvailable) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(BUNDLE_RP_AVAILABLE, rpAvailable);
    return bundle;
  }

  private AwardSignOffCallback getCallback() {
    // Prefers v2() when non-null, else R1(); whichever is used must implement AwardSignOffCallback
    // or the cast throws ClassCastException.
    if (v2() != null) {
      return (AwardOfflineSignOffDialogFragment.AwardSignOffCallback) v2();
    } else {
      return (AwardOfflineSignOffDialogFragment.AwardSignOffCallback) R1();
    }
  }

  /**
   * RP is required only when rpAvailable. For example, with rpAvailable false and the other four
   * boxes ticked, this returns true even with RP unticked.
   */
  private boolean isFormConfirmed(){
    return mTaskAwardPhysical.isChecked()
            && mTaskAwardSkills.isChecked()
            && mTaskAwardService.isChecked()
            && (!rpAvailable || mTaskAwardRp.isChecked())
            && mTaskAwardAj.isChecked();
  }

  private FormValidator validator = new FormValidator();

  private static final String BUNDLE_RP_AVAILABLE = "BUNDLE_RP_AVAILABLE";

  @Override
  public void Q2(Bundle savedInstanceState) {
    super.Q2(savedInstanceState);

    Bundle args = W1();
    // A bundle without this key yields false, which leaves the RP box disabled and optional.
    this.rpAvailable = args.getBoolean(BUNDLE_RP_AVAILABLE);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // unbind() throws if it runs twice, so this relies on one dismissal per bind in
    // onCreateDialog.
    unbinder.unbind();
  }

  /**
   * Called in order to set up the dialog layout
   **/
  @Override
  @SuppressLint("InflateParams")
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(Y1());
    LayoutInflater inflater = R1().getLayoutInflater();
    View view =
        inflater.inflate(org.dradera.dofeleader.R.layout.dialog_offline_signoff_award, null);

    //Inject references
    unbinder = ButterKnife.bind(this, view);

    //Create dialog
    builder.s(view);
    builder.q(R.string.dialog_award_signoff_sections_title);
    builder.d(true);
    builder.j(R.string.dialog_award_signoff_sections_cancel, null);
    // The null listener is intentional: the real handler is attached in the show listener so that
    // a failed check does not close the dialog.
    builder.m(R.string.dialog_award_signoff_sections_approve, null);
    Dialog dialog = builder.a();
    dialog.setCanceledOnTouchOutside(true);

    //Enable check for RP only if available
    mTaskAwardRp.setEnabled(rpAvailable);

    //Custom handle button for preventing click and dismissal
    dialog.setOnShowListener(dialogInterface -> bindConfirmButton(dialogInterface));

    return dialog;
  }
}
