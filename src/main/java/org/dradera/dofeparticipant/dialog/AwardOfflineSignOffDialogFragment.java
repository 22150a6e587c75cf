/*
 * Collects a PIN and a confirmation tick for each award section, then passes the PIN to a
 * callback. show() adds one instance per fragment manager, and createArguments() packs the RP flag
 * that onCreate reads. onCreateDialog binds the views and leaves wiring the positive button to the
 * show listener. The confirm handler, not AlertDialog, dismisses the dialog, so failed checks keep
 * it open with the input intact.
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
import org.dradera.dofeparticipant.validation.FormValidator;

/**
 * Sign-off dialog: the PIN must pass FormValidator and every required section box must be ticked
 * before submitSignOff is called; otherwise the dialog stays open.
 */
public class AwardOfflineSignOffDialogFragment extends DialogFragment {

  /**
   * Receives the entered PIN; implemented by the target fragment or, when there is none, by the
   * host activity.
   */
  public interface AwardSignOffCallback {
    void submitSignOff(String pin);
  }

  @BindView(R.id.input_layout)
  TextInputLayout mPinLayout;

  @BindView(R.id.input)
  EditText mPin;

  @BindView(R.id.task_award_revise_physical)
  CheckBox mTaskAwardPhysical;

  @BindView(R.id.task_award_revise_skills)
  CheckBox mTaskAwardSkills;

  @BindView(R.id.task_award_revise_service)
  CheckBox mTaskAwardService;

  @BindView(R.id.task_award_revise_rp)
  CheckBox mTaskAwardRp;

  @BindView(R.id.task_award_revise_aj)
  CheckBox mTaskAwardAj;

  @BindView(R.id.error_not_confirmed)
  TextView mErrorNotConfirmed;

  private Unbinder unbinder;
  /**
   * Copied from the arguments in onCreate; when false, the RP box is disabled and isFormConfirmed
   * does not require it.
   */
  private boolean rpAvailable;

  private void onConfirmClicked(DialogInterface dialog, View view) {
    // Hides any error from an earlier attempt so that only the result of this click is shown.
    mErrorNotConfirmed.setVisibility(View.GONE);

    //Form verification
    if (!validator.validate(mPinLayout, mPin)) {
      // An invalid PIN leaves the confirmation error hidden; only the validator's feedback shows.
      return;
    }

    if(isFormConfirmed()) {
      getCallback().submitSignOff(mPin.getText().toString());
      dialog.dismiss();
    }
    else {
      mErrorNotConfirmed.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The positive button only exists once the dialog is shown, so it is bound from the show
   * listener. Replacing its listener drops AlertDialog's automatic dismiss, which leaves
   * onConfirmClicked to close the dialog.
   */
  private void bindConfirmButton(DialogInterface dialog) {
    ((AlertDialog) dialog)
        .getButton(Dialog.BUTTON_POSITIVE)
        .setOnClickListener(view -> onConfirmClicked(dialog, view));
  }

  public static void show(FragmentManager fragmentManager, Fragment target, Bundle args) {
    // A null target is accepted and makes getCallback use the activity instead.
    if (target != null && !(target instanceof AwardOfflineSignOffDialogFragment.AwardSignOffCallback)) {
      throw new AssertionError(target.getClass().getName() + " must implement AwardSignOffCallback");
    }

    // The tag check stops a second copy from opening while one is already attached, for example
    // after a double tap.
    if (fragmentManager.findFragmentByTag("AwardOfflineSignOffDialogFragment") == null) {
      AwardOfflineSignOffDialogFragment dialogFragment = new AwardOfflineSignOffDialogFragment();
      dialogFragment.setArguments(args);
      dialogFragment.setTargetFragment(target, 1);
      dialogFragment.show(fragmentManager, "AwardOfflineSignOffDialogFragment");
    }
  }

  public static Bundle createArguments(boolean rpAvailable) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(BUNDLE_RP_AVAILABLE, rpAvailable);
    return bundle;
  }

  private AwardSignOffCallback getCallback() {
    // Prefers the target fragment when non-null, else the activity; whichever is used must implement AwardSignOffCallback
    // or the cast throws ClassCastException.
    if (getTargetFragment() != null) {
      return (AwardOfflineSignOffDialogFragment.AwardSignOffCallback) getTargetFragment();
    } else {
      return (AwardOfflineSignOffDialogFragment.AwardSignOffCallback) getActivity();
    }
  }

  /**
   * Example: with rpAvailable false and physical, skills, service and AJ ticked, the RP term is
   * true and the result is true whatever the RP box shows. With rpAvailable true, the RP box must
   * also be ticked.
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    // getArguments() must be non-null here, so callers need createArguments(); a missing key reads
    // as false.
    this.rpAvailable = args.getBoolean(BUNDLE_RP_AVAILABLE);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Nulls the bound views after the dialog closes, so no view field may be used afterwards.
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
        inflater.inflate(R.layout.dialog_offline_signoff_award, null);

    //Inject references
    unbinder = ButterKnife.bind(this, view);

    //Create dialog
    builder.setView(view);
    builder.setTitle(R.string.dialog_award_signoff_sections_title);
    builder.setCancelable(true);
    builder.setNegativeButton(R.string.dialog_award_signoff_sections_cancel, null);
    builder.setPositiveButton(R.string.dialog_award_signoff_sections_approve, null);
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);

    //Enable check for RP only if available
    mTaskAwardRp.setEnabled(rpAvailable);

    //Custom handle button for preventing click and dismissal
    dialog.setOnShowListener(this::bindConfirmButton);

    return dialog;
  }
}
