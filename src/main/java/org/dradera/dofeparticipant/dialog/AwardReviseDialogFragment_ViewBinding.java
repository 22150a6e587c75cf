/*
 * Fills AwardReviseDialogFragment's note field and five checkbox fields from the inflated revise
 * layout, and clears them on unbind.
 */
package org.dradera.dofeparticipant.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;

public class AwardReviseDialogFragment_ViewBinding implements Unbinder {
  private AwardReviseDialogFragment target;

  public AwardReviseDialogFragment_ViewBinding(AwardReviseDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is another type, so the layout must hold
    // all six views.
    target.mNote = Utils.findRequiredViewAsType(source, R.id.input, "field 'mNote'", EditText.class);
    target.mTaskAwardRevisePhysical = Utils.findRequiredViewAsType(source, R.id.task_award_revise_physical, "field 'mTaskAwardRevisePhysical'", CheckBox.class);
    target.mTaskAwardReviseSkills = Utils.findRequiredViewAsType(source, R.id.task_award_revise_skills, "field 'mTaskAwardReviseSkills'", CheckBox.class);
    target.mTaskAwardReviseService = Utils.findRequiredViewAsType(source, R.id.task_award_revise_service, "field 'mTaskAwardReviseService'", CheckBox.class);
    target.mTaskAwardReviseRp = Utils.findRequiredViewAsType(source, R.id.task_award_revise_rp, "field 'mTaskAwardReviseRp'", CheckBox.class);
    target.mTaskAwardReviseAj = Utils.findRequiredViewAsType(source, R.id.task_award_revise_aj, "field 'mTaskAwardReviseAj'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AwardReviseDialogFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards onReviseConfirmed can no longer read the note or the boxes.
    target.mNote = null;
    target.mTaskAwardRevisePhysical = null;
    target.mTaskAwardReviseSkills = null;
    target.mTaskAwardReviseService = null;
    target.mTaskAwardReviseRp = null;
    target.mTaskAwardReviseAj = null;
  }
}
