/*
 * Binds ApprovalRpFragment to its layout: each annotated field is set from the view with the
 * matching id. The evidence, approve and return views get debounced click listeners that call
 * onRpEvidenceClick, onApproveClick and onReturnBtnClick. unbind nulls the fields, removes the
 * three listeners and drops the target, so it can run only once.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.ClickableItemView;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalRpFragment_ViewBinding implements Unbinder {
  private ApprovalRpFragment target;

  /**
   * References to the three clickable views, kept only so that unbind can clear their listeners.
   */
  private View evidenceView;
  private View approveBtnView;
  private View returnBtnView;

  public ApprovalRpFragment_ViewBinding(final ApprovalRpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mRpActivity = Utils.findRequiredViewAsType(source, R.id.approve_rp_activity, "field 'mRpActivity'", OverviewItemView.class);
    target.mRpGoal = Utils.findRequiredViewAsType(source, R.id.approve_rp_goal, "field 'mRpGoal'", OverviewItemView.class);
    target.mParticipantStartDate = Utils.findRequiredViewAsType(source, R.id.participant_start_date, "field 'mParticipantStartDate'", OverviewItemView.class);
    target.mParticipantEndDate = Utils.findRequiredViewAsType(source, R.id.participant_end_date, "field 'mParticipantEndDate'", OverviewItemView.class);
    target.mRpLocation = Utils.findRequiredViewAsType(source, R.id.approve_rp_location, "field 'mRpLocation'", OverviewItemView.class);
    target.mRpNote = Utils.findRequiredViewAsType(source, R.id.approve_rp_note, "field 'mRpNote'", OverviewItemView.class);
    target.mAssessorName = Utils.findRequiredViewAsType(source, R.id.participant_assessor_name, "field 'mAssessorName'", OverviewItemView.class);
    target.mAssessorEmail = Utils.findRequiredViewAsType(source, R.id.participant_assessor_email, "field 'mAssessorEmail'", OverviewItemView.class);
    target.mRpAssessment = Utils.findRequiredViewAsType(source, R.id.approve_rp_assessor, "field 'mRpAssessment'", OverviewItemView.class);

    // The evidence item is both a field and a click source, so it is found once and then cast to
    // ClickableItemView.
    View view = Utils.findRequiredView(source, R.id.approve_rp_evidence, "field 'mRpEvidence' and method 'onRpEvidenceClick'");
    target.mRpEvidence = Utils.castView(view, R.id.approve_rp_evidence, "field 'mRpEvidence'", ClickableItemView.class);
    evidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRpEvidenceClick();
      }
    });

    // No cast is needed because the holder field is declared as a plain View.
    target.mHolderView = Utils.findRequiredView(source, R.id.holder, "field 'mHolderView'");

    // The approve and return buttons have no fields and are looked up only as listener targets.
    view = Utils.findRequiredView(source, R.id.approve_btn, "method 'onApproveClick'");
    approveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApproveClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onReturnBtnClick'");
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalRpFragment target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRpActivity = null;
    target.mRpGoal = null;
    target.mParticipantStartDate = null;
    target.mParticipantEndDate = null;
    target.mRpLocation = null;
    target.mRpNote = null;
    target.mAssessorName = null;
    target.mAssessorEmail = null;
    target.mRpAssessment = null;
    target.mRpEvidence = null;
    target.mHolderView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the fragment.
    evidenceView.setOnClickListener(null);
    evidenceView = null;
    approveBtnView.setOnClickListener(null);
    approveBtnView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
