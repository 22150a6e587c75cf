/*
 * Looks up each view of ApprovalRegistrationFragment by id in the inflated layout and assigns the
 * annotated fields. Clicks on the approve and edit buttons are routed to onApproveClick and
 * onEditClick. unbind reverses all of it and throws if called again.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class ApprovalRegistrationFragment_ViewBinding implements Unbinder {
  private ApprovalRegistrationFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View approveBtnView;
  private View editBtnView;

  public ApprovalRegistrationFragment_ViewBinding(final ApprovalRegistrationFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mBirthDateView = Utils.findRequiredViewAsType(source, R.id.participant_birthdate, "field 'mBirthDateView'", OverviewItemView.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.participant_email, "field 'mEmailView'", OverviewItemView.class);
    target.mParentApprovalView = Utils.findRequiredViewAsType(source, R.id.participant_parent_approval, "field 'mParentApprovalView'", OverviewItemView.class);
    target.mPaymentView = Utils.findRequiredViewAsType(source, R.id.participant_payment, "field 'mPaymentView'", OverviewItemView.class);
    target.mAwardMode = Utils.findRequiredViewAsType(source, R.id.award_mode, "field 'mAwardMode'", OverviewItemView.class);

    // The approve button is looked up once and serves as both mApproveBtn and the click source;
    // castView fails if the view is not a Button.
    View view = Utils.findRequiredView(source, R.id.approve_btn, "field 'mApproveBtn' and method 'onApproveClick'");
    target.mApproveBtn = Utils.castView(view, R.id.approve_btn, "field 'mApproveBtn'", Button.class);
    approveBtnView = view;
    // The debouncing listener ignores a click that follows right after another, so a double tap
    // does not approve twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApproveClick();
      }
    });

    // The edit button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.edit_btn, "method 'onEditClick'");
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalRegistrationFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBirthDateView = null;
    target.mEmailView = null;
    target.mParentApprovalView = null;
    target.mPaymentView = null;
    target.mAwardMode = null;
    target.mApproveBtn = null;

    approveBtnView.setOnClickListener(null);
    approveBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
