/*
 * Wires ApprovalPaymentDialogFragment's view fields to the views of an inflated layout and sends
 * clicks on the payment date field to the fragment's onDateClick. The constructor does every
 * lookup at once, so a missing id or a wrong view type fails there. unbind reverses this by
 * nulling every field and removing the click listener, and it may run only once per binding.
 */
package org.dradera.dofeparticipant.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.LabelledSpinner;

public class ApprovalPaymentDialogFragment_ViewBinding implements Unbinder {
  private ApprovalPaymentDialogFragment target;

  /**
   * Kept so unbind can detach the click listener from the date view after the target's field has
   * been cleared.
   */
  private View paymentDateView;

  public ApprovalPaymentDialogFragment_ViewBinding(final ApprovalPaymentDialogFragment target, View source) {
    this.target = target;

    target.mPaymentType = Utils.findRequiredViewAsType(source, R.id.payment_type, "field 'mPaymentType'", LabelledSpinner.class);
    View view;
    // One lookup serves both the field and the click handler, so the date view is found once and
    // then cast to EditText.
    view = Utils.findRequiredView(source, R.id.payment_date, "field 'mPaymentDate' and method 'onDateClick'");
    target.mPaymentDate = Utils.castView(view, R.id.payment_date, "field 'mPaymentDate'", EditText.class);
    paymentDateView = view;
    // Clicks that arrive before the debouncer re-enables are dropped, so a double tap gives a
    // single onDateClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateClick();
      }
    });
    target.mPaymentTransactionId = Utils.findRequiredViewAsType(source, R.id.payment_transaction_id, "field 'mPaymentTransactionId'", EditText.class);
    target.mPaymentConsent = Utils.findRequiredViewAsType(source, R.id.payment_consent, "field 'mPaymentConsent'", LabelledSpinner.class);
    target.mPaymentConfirmed = Utils.findRequiredViewAsType(source, R.id.payment_transaction_confirmed, "field 'mPaymentConfirmed'", CheckBox.class);
    target.mConsentConfirmed = Utils.findRequiredViewAsType(source, R.id.payment_consent_confirmed, "field 'mConsentConfirmed'", CheckBox.class);
    target.mEmailConfirmed = Utils.findRequiredViewAsType(source, R.id.payment_email_confirmed, "field 'mEmailConfirmed'", CheckBox.class);
    target.mAwardMode = Utils.findRequiredViewAsType(source, R.id.award_mode, "field 'mAwardMode'", LabelledSpinner.class);
    target.mAwardModeGroup = Utils.findRequiredViewAsType(source, R.id.award_mode_group, "field 'mAwardModeGroup'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ApprovalPaymentDialogFragment target = this.target;
    // Clearing target first means a second unbind finds null and throws rather than touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentType = null;
    target.mPaymentDate = null;
    target.mPaymentTransactionId = null;
    target.mPaymentConsent = null;
    target.mPaymentConfirmed = null;
    target.mConsentConfirmed = null;
    target.mEmailConfirmed = null;
    target.mAwardMode = null;
    target.mAwardModeGroup = null;

    paymentDateView.setOnClickListener(null);
    paymentDateView = null;
  }
}
