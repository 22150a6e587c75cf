/*
 * Shows an alert dialog for reviewing and editing an Award's payment, consent and award mode, then
 * hands the result to a PaymentApprovalCallback. show checks that the target fragment implements
 * the callback and attaches it. onCreate reads the Award from the arguments and creates three
 * empty spinner adapters. onCreateDialog binds the views, fills them from the Award, attaches the
 * adapters and starts loadCodeLists, whose response fills the spinners later. The chosen payment
 * date lives as a Date in the date field's tag, and the positive button runs savePayment, which
 * collects the choices and calls the callback.
 */
package org.dradera.dofeparticipant.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.SpinnerItemAdapter;
import org.dradera.dofeparticipant.adapter.item.SpinnerItem;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardMode;
import org.dradera.dofeparticipant.api.model.AwardPayment;
import org.dradera.dofeparticipant.api.model.CodeListBrief;
import org.dradera.dofeparticipant.api.model.CodeListBriefWrapper;
import org.dradera.dofeparticipant.api.model.ConsentDeliveryType;
import org.dradera.dofeparticipant.api.model.PaymentStateType;
import org.dradera.dofeparticipant.api.service.CodeListApi;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.view.LabelledSpinner;

public class ApprovalPaymentDialogFragment extends DialogFragment
		implements DatePickerDialog.OnDateSetListener {

	private Unbinder mUnbinder;
	@BindView(R.id.payment_transaction_confirmed)
	CheckBox mPaymentConfirmed;
	@BindView(R.id.payment_type)
	LabelledSpinner mPaymentType;
	@BindView(R.id.payment_transaction_id)
	EditText mPaymentTransactionId;
	@BindView(R.id.payment_date)
	EditText mPaymentDate;
	@BindView(R.id.payment_consent_confirmed)
	CheckBox mConsentConfirmed;
	@BindView(R.id.payment_consent)
	LabelledSpinner mPaymentConsent;
	@BindView(R.id.payment_email_confirmed)
	CheckBox mEmailConfirmed;
	@BindView(R.id.award_mode)
	LabelledSpinner mAwardMode;
	@BindView(R.id.award_mode_group)
	TextInputLayout mAwardModeGroup;
	private SpinnerItemAdapter consentDeliveryAdapter;
	private SpinnerItemAdapter paymentStateAdapter;
	private SpinnerItemAdapter awardModeAdapter;
	/**
	 * Set in onCreate from the arguments and read by every later step; the dialog cannot be built
	 * without it.
	 */
	private Award mAward;

	public ApprovalPaymentDialogFragment() {
		// Required empty public constructor
	}

	/**
	 * The key written here must match the one onCreate reads back.
	 */
	public static Bundle createArguments(Award award) {
		Bundle args = new Bundle();
		args.putSerializable("BUNDLE_AWARD", award);
		return args;
	}

	/**
	 * Checks the target fragment first, then the activity. Returns null when neither
	 * implements PaymentApprovalCallback.
	 */
	private PaymentApprovalCallback getCallback() {
		Fragment target = getTargetFragment();
		FragmentActivity activity = getActivity();
		if (target != null && target instanceof PaymentApprovalCallback) {
			return (PaymentApprovalCallback) target;
		} else if (activity != null && activity instanceof PaymentApprovalCallback) {
			return (PaymentApprovalCallback) activity;
		}

		return null;
	}

	/**
	 * Only the organization mode value HYBRID counts as hybrid. Any other value, including null,
	 * hides the award mode spinner and makes savePayment keep the Award's own mode.
	 */
	private boolean isHybridMode() {
		String organizationMode = mAward.getOrganization().getOrganizationMode().getValue();
		return "HYBRID".equals(organizationMode);
	}

	private void loadCodeLists() {
		// One request fetches all three code lists by passing their names as a comma-separated
		// string.
		ApiClient.getInstance().createService(CodeListApi.class)
				.getCodeList("CL_PARTICIPANT_PAYMENT_STATES,CL_CONSENT_DELIVERY_TYPES,CL_AWARD_MODES", null)
				.enqueue(new ApiCallback<CodeListBriefWrapper>() {
					@Override
					public void onSuccess(CodeListBriefWrapper model) {
						// Clearing first makes a repeated response replace the entries instead of
						// adding duplicates. The adapters are notified only after all three have
						// been refilled.
						paymentStateAdapter.clear();
						consentDeliveryAdapter.clear();
						awardModeAdapter.clear();

						for (final CodeListBrief paymentState : model.getParticipantPaymentStates()) {
							paymentStateAdapter.add(SpinnerItem.forPaymentState(paymentState));
						}

						for (final CodeListBrief consentDelivery : model.getConsentDeliveryTypes()) {
							consentDeliveryAdapter.add(SpinnerItem.forConsentDeliveryType(consentDelivery));
						}

						for (final CodeListBrief awardMode : model.getAwardModes()) {
							awardModeAdapter.add(SpinnerItem.forAwardMode(awardMode));
						}

						paymentStateAdapter.notifyDataSetChanged();
						consentDeliveryAdapter.notifyDataSetChanged();
						awardModeAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(ApiError error) {

					}
				});
	}

	/**
	 * dialog and id are unused, but they give the method the DialogInterface.OnClickListener shape
	 * that the method reference in onCreateDialog needs.
	 */
	private void savePayment(DialogInterface dialog, int id) {
		final SpinnerItem sPaymentType = (SpinnerItem) mPaymentType.getSelectedItem();
		final SpinnerItem sPaymentConsentType = (SpinnerItem) mPaymentConsent.getSelectedItem();
		final SpinnerItem sAwardMode = (SpinnerItem) mAwardMode.getSelectedItem();

		final PaymentStateType paymentState = new PaymentStateType();
		// A null selection, as when the code lists have not arrived or nothing was picked, falls
		// back to the Award's current payment state. Consent delivery follows the same rule below.
		if (sPaymentType == null) {
			paymentState.setValue(mAward.getPaymentState().getValue());
			paymentState.setTranslationText(mAward.getPaymentState().getTranslationText());
		} else {
			paymentState.setValue(sPaymentType.getData().getValue());
			paymentState.setTranslationText(sPaymentType.getData().getTextTranslated());
		}

		final ConsentDeliveryType consentDeliveryType = new ConsentDeliveryType();
		if (sPaymentConsentType == null) {
			consentDeliveryType.setValue(mAward.getConsentDeliveryType().getValue());
			consentDeliveryType.setTranslationText(mAward.getConsentDeliveryType().getTranslationText());
		} else {
			consentDeliveryType.setValue(sPaymentConsentType.getData().getValue());
			consentDeliveryType.setTranslationText(sPaymentConsentType.getData().getTextTranslated());
		}

		final AwardMode awardMode = new AwardMode();
		// The award mode selection counts only in hybrid mode; otherwise the Award's current mode
		// is sent back even if a spinner item is selected.
		if (sAwardMode == null || !isHybridMode()) {
			awardMode.setValue(mAward.getAwardMode().getValue());
			awardMode.setTranslationText(mAward.getAwardMode().getTranslationText());
		} else if (isHybridMode()) {
			awardMode.setValue(sAwardMode.getData().getValue());
			awardMode.setTranslationText(sAwardMode.getData().getTextTranslated());
		}

		// The payment date is the Date kept in the field's tag, not the displayed text, so the
		// formatted text never has to be parsed back.
		getCallback().onPaymentApproved(mAward.getId(),
				mPaymentConfirmed.isChecked(),
				mConsentConfirmed.isChecked(),
				mEmailConfirmed.isChecked(),
				paymentState,
				(Date) mPaymentDate.getTag(),
				mPaymentTransactionId.getText().toString(),
				consentDeliveryType,
				awardMode
		);
	}

	/**
	 * An interface that must be implemented by target Fragment to send data
	 * back to it, or its parent Activity.
	 */
	public interface PaymentApprovalCallback {
		void onPaymentApproved(
				long awardId,
				boolean isPaymentConfirmed,
				boolean isConsentConfirmed,
				boolean isEmailConfirmed,
				PaymentStateType paymentState,
				Date paymentDate,
				String transactionId,
				ConsentDeliveryType consentDeliveryType,
				AwardMode awardMode
		);
	}

	public static void show(
			FragmentManager fm,
			Fragment target,
			Bundle arguments
	) {
		// Failing here, before the dialog exists, turns a missing callback implementation into an
		// immediate error instead of a lost result later.
		if (!(target instanceof PaymentApprovalCallback)) {
			throw new AssertionError(target.getClass().getName()
					+ " must implement PaymentApprovalCallback");
		}

		ApprovalPaymentDialogFragment dialog = new ApprovalPaymentDialogFragment();
		dialog.setTargetFragment(target, 1);
		dialog.setArguments(arguments);
		dialog.show(fm, "ApprovalPaymentDialogFragment");
	}

	@Override
	public void onDateSet(
			DatePickerDialog picker,
			int year,
			int month,
			int day
	) {
		Calendar cal = Calendar.getInstance();
		// Starting from the epoch instant fixes hours, minutes, seconds and milliseconds to that
		// instant's values in the default time zone, so the result does not carry the current time
		// of day. The picker's month is zero-based like Calendar.MONTH and is passed straight
		// through.
		cal.setTimeInMillis(0);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);

		Date pickedDate = new Date(cal.getTimeInMillis());
		String pickedDateText = TextFormatter.formatDate(pickedDate, false);
		mPaymentDate.setText(pickedDateText);
		// The tag keeps the exact Date for savePayment and for reopening the picker, because the
		// text is only a formatted copy.
		mPaymentDate.setTag(pickedDate);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAward = (Award) getArguments().getSerializable("BUNDLE_AWARD");

		// The adapters must exist before loadCodeLists' callback and before onCreateDialog attaches them.
		paymentStateAdapter = new SpinnerItemAdapter(getContext(), R.layout.simple_spinner_item, new ArrayList<SpinnerItem>());
		consentDeliveryAdapter = new SpinnerItemAdapter(getContext(), R.layout.simple_spinner_item, new ArrayList<SpinnerItem>());
		awardModeAdapter = new SpinnerItemAdapter(getContext(), R.layout.simple_spinner_item, new ArrayList<SpinnerItem>());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the views bound in onCreateDialog, so the fragment stops referencing them once
		// its view is gone.
		mUnbinder.unbind();
	}

	@OnClick(R.id.payment_date)
	public void onDateClick() {
		final Calendar cal = Calendar.getInstance();
		final Object tag = mPaymentDate.getTag();

		// Reopens the picker at the previously chosen date; with no tag set, it opens at today.
		if (tag != null) {
			cal.setTime((Date) tag);
		}

		DatePickerDialog picker = DatePickerDialog.newInstance(
				this,
				cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH)
		);

		// This fragment is the picker's listener, so the chosen date comes back through onDateSet.
		picker.show(getActivity().getSupportFragmentManager(), "DateDialog");
	}

	@Override
	@SuppressLint("InflateParams")
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// Inflated with no parent because the AlertDialog supplies the container, which is why
		// InflateParams is suppressed.
		View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_payment_edit, null);
		// Views must be bound before the fields below are used. The unbinder is released in
		// onDestroyView.
		mUnbinder = ButterKnife.bind(this, rootView);

		// The negative button has no listener, so it only closes the dialog; only the positive
		// button saves.
		builder.setPositiveButton(R.string.dialog_approve_payment_consent_positive_button, this::savePayment);
		builder.setNegativeButton(R.string.dialog_approve_payment_consent_negative_button, null);
		builder.setView(rootView);
		builder.setCancelable(true);

		final AwardPayment awardPayment = mAward.getParticipantRegistration().getAwardPayment();
		// A null parse result falls back to the current moment, so the date field and its tag
		// always hold a Date.
		Date paymentDate = DateParser.parse(awardPayment.getPaymentDate());
		if (paymentDate == null) {
			paymentDate = new Date();
		}

		mPaymentConfirmed.setChecked(mAward.getIsPaymentConfirmed());
		mPaymentType.setDefaultText(mAward.getPaymentState().getTranslationText());
		mPaymentTransactionId.setText(awardPayment.getTransactionId());
		mPaymentDate.setText(TextFormatter.formatDate(paymentDate, false));
		mPaymentDate.setTag(paymentDate);
		mConsentConfirmed.setChecked(mAward.getIsConsentDeliveryConfirmed());
		mPaymentConsent.setDefaultText(mAward.getConsentDeliveryType().getTranslationText());
		mEmailConfirmed.setChecked(mAward.getParticipant().getIsEmailConfirmed());

		mPaymentType.setAdapter(paymentStateAdapter);
		mPaymentConsent.setAdapter(consentDeliveryAdapter);
		// The award mode spinner gets its default text and adapter only in hybrid mode; otherwise
		// its whole group is hidden.
		if (isHybridMode()) {
			mAwardMode.setDefaultText(mAward.getAwardMode().getTranslationText());
			mAwardMode.setAdapter(awardModeAdapter);
			mAwardModeGroup.setVisibility(View.VISIBLE);
		} else {
			mAwardModeGroup.setVisibility(View.GONE);
		}

		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		// Called after the adapters are attached, so the asynchronous response fills spinners that
		// are already on screen.
		loadCodeLists();

		return dialog;
	}
}
