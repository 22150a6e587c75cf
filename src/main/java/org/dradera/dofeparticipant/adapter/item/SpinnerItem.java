/*
 * Wraps a code-list value so that a spinner backed by an ArrayAdapter shows its translated text.
 * The three factories all call the same constructor.
 */
package org.dradera.dofeparticipant.adapter.item;

import org.dradera.dofeparticipant.api.model.CodeListBrief;

/**
 * A spinner entry for a code-list value of the payment dialog; it shows the translated text.
 */
public class SpinnerItem {

    private final CodeListBrief data;

    private SpinnerItem(CodeListBrief data) {
        this.data = data;
    }

    public static SpinnerItem forPaymentState(CodeListBrief paymentState) {
        return new SpinnerItem(paymentState);
    }

    public static SpinnerItem forConsentDeliveryType(CodeListBrief consentDeliveryType) {
        return new SpinnerItem(consentDeliveryType);
    }

    public static SpinnerItem forAwardMode(CodeListBrief awardMode) {
        return new SpinnerItem(awardMode);
    }

    public CodeListBrief getData() {
        return data;
    }

    @Override
    public String toString() {
        // The text is read on every call, so the row shows the value's current translation.
        return data.getTextTranslated();
    }
}
