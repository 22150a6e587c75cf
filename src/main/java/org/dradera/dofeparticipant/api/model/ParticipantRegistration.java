/*
 * Holds a registration's payment record as an AwardPayment; Award reaches it through
 * getParticipantRegistration.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParticipantRegistration implements Serializable {
  @SerializedName("awardPayment")
  private AwardPayment awardPayment = null;

  public AwardPayment getAwardPayment() {
    return awardPayment;
  }
}
