/*
 * Handles a leader's decision on an award registration and the recording of payment for it.
 * updateAwardPayment runs three requests in a fixed chain. It first updates the award's consent,
 * payment and mode fields, then creates a payment record, then sets the participant's email
 * confirmation. Each request is started only from the previous one's success. The first failure
 * stops the chain and goes to showPaymentError. Steps that have already completed are not
 * reverted.
 */
package org.dradera.dofeparticipant.presenter;

import java.util.Date;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardMode;
import org.dradera.dofeparticipant.api.model.AwardPayment;
import org.dradera.dofeparticipant.api.model.BooleanValueBody;
import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.ConsentDeliveryType;
import org.dradera.dofeparticipant.api.model.PaymentStateType;
import org.dradera.dofeparticipant.api.model.RegistrationApprovalResponse;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.api.service.PersonService;
import org.dradera.dofeparticipant.presenter.view.AwardPaymentView;
import org.dradera.dofeparticipant.util.DateParser;

public class RegistrationPresenter extends BasePresenter<AwardPaymentView> {
    /**
     * Sends the approve or reject answer. The same flag is passed to createResultCallback.
     */
    public void approveRegistration(long awardId, boolean approved) {
        getView().setLoading(true);
        RegistrationApprovalResponse response = new RegistrationApprovalResponse();
        response.setApproved(approved);

        ApiClient.getInstance().createService(AwardsApi.class)
                .approveRegistration(awardId, response)
                .enqueue(createResultCallback(approved));
    }

    /**
     * paymentDate, transactionId and emailConfirmed are not sent in the first request; they are
     * carried through the chain to the later steps. The Award body holds only the id and the five
     * fields listed in the first string argument to updateAward.
     */
    public void updateAwardPayment(long awardId, boolean paymentConfirmed, boolean consentDeliveryConfirmed, boolean emailConfirmed, PaymentStateType paymentState, Date paymentDate, String transactionId, ConsentDeliveryType consentDeliveryType, AwardMode awardMode) {
        AwardsApi api = ApiClient.getInstance().createService(AwardsApi.class);

        Award body = new Award();
        body.setId(awardId);
        body.setConsentDeliveryType(consentDeliveryType);
        body.setIsConsentDeliveryConfirmed(consentDeliveryConfirmed);
        body.setPaymentState(paymentState);
        body.setIsPaymentConfirmed(paymentConfirmed);
        body.setAwardMode(awardMode);

        api.updateAward(awardId, body, "CONSENT_DELIVERY_CONFIRMATION,CONSENT_DELIVERY_TYPE,PAYMENT_STATE,PAYMENT_CONFIRMATION,AWARD_MODE", null, "PAYMENT_INFO", null, null)
                .enqueue(new ApiCallback<Award>() {
                    @Override
                    public void onError(ApiError error) {
                        RegistrationPresenter.this.getView().showPaymentError(error.getUserMessage());
                    }

                    @Override
                    public void onSuccess(Award result) {
                        // The award returned by the server, not the request body, is passed on.
                        // Its participant is needed by the email confirmation step.
                        recordPayment(awardId, result, paymentDate, transactionId, emailConfirmed);
                    }
                });
    }

    private void recordPayment(final long awardId, final Award award, Date paymentDate, String transactionId, final boolean emailConfirmed) {
        AwardsApi api = ApiClient.getInstance().createService(AwardsApi.class);
        AwardPayment payment = new AwardPayment();
        // The Date is converted to a string by DateParser before it is set on the payment.
        payment.setPaymentDate(DateParser.formatDate(paymentDate));
        payment.setTransactionId(transactionId);

        api.createAwardPayment(awardId, payment)
                .enqueue(new ApiCallback<AwardPayment>() {
                    @Override
                    public void onError(ApiError error) {
                        RegistrationPresenter.this.getView().showPaymentError(error.getUserMessage());
                    }

                    @Override
                    public void onSuccess(AwardPayment createdPayment) {
                        confirmEmailAndPayment(awardId, award, createdPayment, emailConfirmed);
                    }
                });
    }

    /**
     * Needs the server's award to carry a participant, since its id is the person whose email
     * confirmation is set.
     */
    private void confirmEmailAndPayment(long awardId, final Award award, final AwardPayment createdPayment, final boolean emailConfirmed) {
        ApiClient.getInstance().createService(PersonService.class)
                .confirmEmail(award.getParticipant().getId(), new BooleanValueBody().value(emailConfirmed), awardId)
                .enqueue(new ApiCallback<CompletionStageResult>() {
                    @Override
                    public void onError(ApiError error) {
                        RegistrationPresenter.this.getView().showPaymentError(error.getUserMessage());
                    }

                    @Override
                    public void onSuccess(CompletionStageResult ignored) {
                        // Updates the in-memory participant so the view shows the new email state
                        // without fetching the award again. The view then receives this award
                        // together with the payment created in the previous step.
                        award.getParticipant().setIsEmailConfirmed(emailConfirmed);
                        RegistrationPresenter.this.getView().showAwardPayment(award, createdPayment);
                    }
                });
    }
}
