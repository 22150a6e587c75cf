/*
 * Shows an award together with its AwardPayment, or a payment error, beside the inherited loading,
 * refreshing and error callbacks.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardPayment;

public interface AwardPaymentView extends BaseLoadingView {

    void showAwardPayment(Award award, AwardPayment awardPayment);

    void showPaymentError(String error);
}
