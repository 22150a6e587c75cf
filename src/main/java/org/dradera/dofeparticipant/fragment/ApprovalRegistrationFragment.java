/*
 * Shows a participant's registration for approval and lets the leader approve it or edit its
 * payment and consent details. onCreate reads the task from the arguments, and onViewCreated binds
 * and fills the views. bindDetails then sets the state icons and the approve button from the
 * task's award and person. An edit goes from ApprovalPaymentDialogFragment through
 * onPaymentApproved to the presenter, and the answer arrives in showAwardPayment or
 * showPaymentError. showAwardPayment copies the new values into the same task object, stores it in
 * the arguments and the activity result, and binds the details again.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Date;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardMode;
import org.dradera.dofeparticipant.api.model.AwardPayment;
import org.dradera.dofeparticipant.api.model.ConsentDeliveryType;
import org.dradera.dofeparticipant.api.model.PaymentStateType;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.dialog.ApprovalPaymentDialogFragment;
import org.dradera.dofeparticipant.presenter.RegistrationPresenter;
import org.dradera.dofeparticipant.presenter.view.AwardPaymentView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.SpannableBuilder;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.view.OverviewItemView;

/**
 * Fragment showing the Registration approval screen
 */

public class ApprovalRegistrationFragment
    extends AbstractTaskReturnFragment<AwardPaymentView, RegistrationPresenter>
    implements AwardPaymentView, ApprovalPaymentDialogFragment.PaymentApprovalCallback {

  @BindView(R.id.title) TextView mTitleView;
  @BindView(R.id.participant_birthdate) OverviewItemView mBirthDateView;
  @BindView(R.id.participant_email) OverviewItemView mEmailView;
  @BindView(R.id.participant_parent_approval) OverviewItemView mParentApprovalView;
  @BindView(R.id.participant_payment) OverviewItemView mPaymentView;
  @BindView(R.id.award_mode) OverviewItemView mAwardMode;
  @BindView(R.id.approve_btn) Button mApproveBtn;

  private Unbinder unbinder;

  /**
   * Task read from the arguments; showAwardPayment changes its award and participant person in
   * place, so every later bindDetails reads the updated values.
   */
  private SwaggerUnifiedTask task;

  /**
   * Creates arguments bundle for the fragment
   *
   * @param task which contains the registration to approve
   * @return bundle with arguments
   */
  public static Bundle newArguments(SwaggerUnifiedTask task) {
    // The key must match the one read in onCreate and rewritten in showAwardPayment.
    Bundle args = new Bundle();
    args.putSerializable("BUNDLE_TASK", task);
    return args;
  }

  @Override
  public int getTitleRes() { return R.string.task_registration; }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getArguments() has to be non-null here, so the fragment must be created with the bundle from
    // newArguments.
    task = (SwaggerUnifiedTask) getArguments().getSerializable("BUNDLE_TASK");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_approval_registration, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // unbinder is assigned in onViewCreated, so this relies on the view having been created and
    // bound.
    unbinder.unbind();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding has to come before bindTitle and the setData calls, which all use the annotated view
    // fields.
    unbinder = ButterKnife.bind(this, view);

    bindTitle();

    Person person = task.getParticipantPerson();

    mEmailView.setData(person.getEmail());
    mBirthDateView.setData(TextFormatter.formatDate(DateParser.parse(person.getBirthDate()), true));

    bindDetails();

    attachView(this);
  }

  @Override
  protected SwaggerUnifiedTask getTask() { return task; }

  private void bindTitle() {
    SpannableBuilder builder = new SpannableBuilder(App.getContext());
    builder.appendResource(R.string.todo_task_reg);
    builder.append(" ");
    // The task description is tinted with the color ThemeColors gives the task's tag, after the
    // registration prefix and a space.
    builder.append(task.getDescription(), new ForegroundColorSpan(ThemeColors.forTag(task.getTag()).color));
    mTitleView.setText(builder.build());
  }

  @OnClick
  public void onApproveClick() {
    // Sends the award id and true to the presenter; the button is enabled only when bindDetails
    // found both email and payment confirmed.
    getPresenter().approveRegistration(task.getAward().getId(), true);
  }

  @OnClick
  public void onEditClick() {
    // This fragment is passed as the dialog's PaymentApprovalCallback, so the edited values return
    // through onPaymentApproved.
    ApprovalPaymentDialogFragment.show(getParentFragmentManager(), this, ApprovalPaymentDialogFragment.createArguments(task.getAward()));
  }

  private void bindDetails() {
    Award award = task.getAward();
    Person person = task.getParticipantPerson();

    ConsentDeliveryType consentDeliveryType = award.getConsentDeliveryType();
    boolean isEmailApproved = person.getIsEmailConfirmed();
    boolean isPaymentConfirmed = award.getIsPaymentConfirmed();
    // Parent approval counts as given when consent delivery is confirmed or the consent type value
    // is NOT_REQUIRED. For example, confirmed false with type NOT_REQUIRED still shows the
    // approved icon.
    boolean isParentApproved = award.getIsConsentDeliveryConfirmed() || "NOT_REQUIRED".equals(consentDeliveryType.getValue());

    PaymentStateType paymentState = award.getPaymentState();

    mPaymentView.setData(paymentState.getTranslationText());
    mPaymentView.setStateIcon(isPaymentConfirmed);

    mParentApprovalView.setData(consentDeliveryType.getTranslationText());
    mParentApprovalView.setStateIcon(isParentApproved);

    mAwardMode.setData(award.getAwardMode().getTranslationText());

    mEmailView.setStateIcon(isEmailApproved);

    // Only email and payment gate approval, and parent approval affects just its icon. For
    // example, email true, payment true and consent false leaves the button enabled.
    mApproveBtn.setEnabled(isEmailApproved && isPaymentConfirmed);
  }

  @Override
  public void onPaymentApproved(long awardId, boolean paymentConfirmed, boolean consentConfirmed, boolean emailConfirmed,
                                PaymentStateType paymentState, Date paidDate, String transactionId,
                                ConsentDeliveryType consentDeliveryType, AwardMode awardMode) {
    // Progress stays visible until showAwardPayment or showPaymentError hides it again.
    showProgress(true);
    getPresenter().updateAwardPayment(awardId, paymentConfirmed, consentConfirmed, emailConfirmed, paymentState, paidDate, transactionId, consentDeliveryType, awardMode);
  }

  @Override
  public void showAwardPayment(Award award, AwardPayment awardPayment) {
    showProgress(false);

    boolean hasEmail = award.getParticipant().getIsEmailConfirmed();
    boolean hasPayment = award.getIsPaymentConfirmed();

    // The returned values go into the task's existing award, because bindDetails reads
    // task.getAward().
    Award modelAward = task.getAward();
    modelAward.setPaymentState(award.getPaymentState());
    modelAward.setConsentDeliveryType(award.getConsentDeliveryType());
    modelAward.setIsPaymentConfirmed(hasPayment);
    modelAward.setIsConsentDeliveryConfirmed(award.getIsConsentDeliveryConfirmed());
    modelAward.setAwardMode(award.getAwardMode());
    // Email confirmation is stored on both the task's participant person and the award's
    // participant; bindDetails reads the person.
    task.getParticipantPerson().setIsEmailConfirmed(hasEmail);
    modelAward.getParticipant().setIsEmailConfirmed(hasEmail);

    // Assumes the task's award has a participant registration with an award payment; only the
    // payment date and transaction id are copied into it.
    AwardPayment modelAwardPayment = modelAward.getParticipantRegistration().getAwardPayment();
    modelAwardPayment.setPaymentDate(awardPayment.getPaymentDate());
    modelAwardPayment.setTransactionId(awardPayment.getTransactionId());

    // modify current task
    task.setIsBlocked(!hasEmail || !hasPayment);
    // The task is written back under the key read in onCreate, so a later read sees the updated copy.
    getArguments().putSerializable("BUNDLE_TASK", task);

    // hand the changed task back to the calling activity
    Intent intent = new Intent();
    intent.putExtra("BUNDLE_TASK", task);
    // The calling activity receives result code 2 with the updated task under BUNDLE_TASK when
    // this screen finishes.
    getActivity().setResult(2, intent);

    // Rebinding refreshes the icons and the approve button from the updated model.
    bindDetails();
  }

  @Override
  public void showPaymentError(String error) {
    showProgress(false);

    // Shows the presenter's error message in a snackbar from the inherited makeErrorSnackbar.
    makeErrorSnackbar(error).show();
  }
}
