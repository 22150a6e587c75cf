/*
 * Fills AwardOfflineSignOffDialogFragment's PIN, checkbox and error view fields from the inflated
 * sign-off layout, and clears them again on unbind.
 */
package org.dradera.dofeparticipant.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;

public class AwardOfflineSignOffDialogFragment_ViewBinding implements Unbinder {
  private AwardOfflineSignOffDialogFragment target;

  public AwardOfflineSignOffDialogFragment_ViewBinding(AwardOfflineSignOffDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The layout must
    // therefore contain all eight views, including the RP box even when RP is unavailable.
    target.mPinLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mPinLayout'", TextInputLayout.class);
    target.mPin = Utils.findRequiredViewAsType(source, R.id.input, "field 'mPin'", EditText.class);
    target.mTaskAwardPhysical = Utils.findRequiredViewAsType(source, R.id.task_award_revise_physical, "field 'mTaskAwardPhysical'", CheckBox.class);
    target.mTaskAwardSkills = Utils.findRequiredViewAsType(source, R.id.task_award_revise_skills, "field 'mTaskAwardSkills'", CheckBox.class);
    target.mTaskAwardService = Utils.findRequiredViewAsType(source, R.id.task_award_revise_service, "field 'mTaskAwardService'", CheckBox.class);
    target.mTaskAwardRp = Utils.findRequiredViewAsType(source, R.id.task_award_revise_rp, "field 'mTaskAwardRp'", CheckBox.class);
    target.mTaskAwardAj = Utils.findRequiredViewAsType(source, R.id.task_award_revise_aj, "field 'mTaskAwardAj'", CheckBox.class);
    target.mErrorNotConfirmed = Utils.findRequiredViewAsType(source, R.id.error_not_confirmed, "field 'mErrorNotConfirmed'", TextView.class);
  }

  @Override
  public void unbind() {
    AwardOfflineSignOffDialogFragment target = this.target;
    // Only one unbind per binding is allowed; clearing target first makes a repeat call throw
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPinLayout = null;
    target.mPin = null;
    target.mTaskAwardPhysical = null;
    target.mTaskAwardSkills = null;
    target.mTaskAwardService = null;
    target.mTaskAwardRp = null;
    target.mTaskAwardAj = null;
    // After this the fragment's view fields are null, so its handlers must not run once the dialog
    // has been dismissed.
    target.mErrorNotConfirmed = null;
  }
}
