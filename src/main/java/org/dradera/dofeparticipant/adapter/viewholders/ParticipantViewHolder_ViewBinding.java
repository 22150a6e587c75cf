/*
 * Connects a ParticipantViewHolder's view fields to the views in its row, and later clears them.
 * The constructor looks up each field's view by id in the source view and casts it to the field's
 * type. unbind drops the holder and nulls every field, so it must follow the constructor and may
 * run only once.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.RoundedHorizontalProgressBar;

public class ParticipantViewHolder_ViewBinding implements Unbinder {
  private ParticipantViewHolder target;

  public ParticipantViewHolder_ViewBinding(ParticipantViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes Butter Knife throw
    // an IllegalStateException that names the field in the quoted text.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.participant_photo, "field 'mPhoto'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.participant_name, "field 'mName'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.participant_level_text, "field 'mLevel'", TextView.class);
    target.mProgressParts = Utils.findRequiredViewAsType(source, R.id.participant_progress_parts, "field 'mProgressParts'", ViewGroup.class);
    target.mProgressSkill = Utils.findRequiredViewAsType(source, R.id.progress_skill, "field 'mProgressSkill'", RoundedHorizontalProgressBar.class);
    target.mProgressService = Utils.findRequiredViewAsType(source, R.id.progress_service, "field 'mProgressService'", RoundedHorizontalProgressBar.class);
    target.mProgressPhysical = Utils.findRequiredViewAsType(source, R.id.progress_physical, "field 'mProgressPhysical'", RoundedHorizontalProgressBar.class);
    target.mProgressAj = Utils.findRequiredViewAsType(source, R.id.progress_aj, "field 'mProgressAj'", RoundedHorizontalProgressBar.class);
    target.mProgressRp = Utils.findRequiredViewAsType(source, R.id.progress_rp, "field 'mProgressRp'", RoundedHorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable for the nulling below once the field itself is
    // cleared.
    ParticipantViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mName = null;
    target.mLevel = null;
    target.mProgressParts = null;
    target.mProgressSkill = null;
    target.mProgressService = null;
    target.mProgressPhysical = null;
    target.mProgressAj = null;
    target.mProgressRp = null;
  }
}
