/*
 * Connects the five views of an ApprovalItemViewHolder to the holder's fields and clears them
 * again. The constructor does a required lookup for each id. A layout missing any of
 * participant_photo, task_name, task_text, task_date or task_state therefore fails when the holder
 * is built, not on first use. unbind works once: it clears the target reference first, then nulls
 * each field, and a repeat call throws IllegalStateException.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.dradera.dofeleader.R;

public class ApprovalItemViewHolder_ViewBinding implements Unbinder {
    private ApprovalItemViewHolder target;

    public ApprovalItemViewHolder_ViewBinding(ApprovalItemViewHolder target, View source) {
        this.target = target;

        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.participant_photo, "field 'mPhoto'", CircleImageView.class);
        target.mTaskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'mTaskName'", TextView.class);
        target.mTaskText = Utils.findRequiredViewAsType(source, R.id.task_text, "field 'mTaskText'", TextView.class);
        target.mTaskDate = Utils.findRequiredViewAsType(source, R.id.task_date, "field 'mTaskDate'", TextView.class);
        target.mTaskState = Utils.findRequiredViewAsType(source, R.id.task_state, "field 'mTaskState'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApprovalItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoto = null;
        target.mTaskName = null;
        target.mTaskText = null;
        target.mTaskDate = null;
        target.mTaskState = null;
    }
}
