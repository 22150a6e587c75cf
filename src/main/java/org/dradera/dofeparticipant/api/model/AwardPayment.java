/*
 * Payment date and transaction id, held as plain strings with a getter and a setter each; the date
 * is not parsed here.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardPayment implements Serializable {
  @SerializedName("paymentDate")
  private String paymentDate = null;

  @SerializedName("transactionId")
  private String transactionId = null;

  public String getPaymentDate() {
    return paymentDate;
  }

  public void setPaymentDate(String paymentDate) {
    this.paymentDate = paymentDate;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }
}
