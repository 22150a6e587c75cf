/*
 * Groups several code lists taken from one JSON object, one list per kind, such as payment states,
 * award modes and titles. Each list holds value-and-text entries and is read through a getter
 * only.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CodeListBriefWrapper implements Serializable {
  /**
   * Every list starts null, so a getter returns null until a list is assigned, and callers must
   * check for that before iterating.
   */
  @SerializedName("participantPaymentStates")
  private List<CodeListBrief> participantPaymentStates = null;
  @SerializedName("consentDeliveryTypes")
  private List<CodeListBrief> consentDeliveryTypes = null;
  @SerializedName("awardModes")
  private List<CodeListBrief> awardModes = null;
  /**
   * SerializedName fixes the JSON key, so a field can be renamed in Java without changing the key
   * the server sees.
   */
  @SerializedName("participantReasonsOfDeletionTypes")
  private List<CodeListBrief> participantReasonsOfDeletionTypes = null;
  @SerializedName("titles")
  private List<CodeListBrief> titles = null;

  public List<CodeListBrief> getParticipantPaymentStates() {
    return participantPaymentStates;
  }

  public List<CodeListBrief> getConsentDeliveryTypes() {
    return consentDeliveryTypes;
  }

  public List<CodeListBrief> getAwardModes() {
    return awardModes;
  }

  public List<CodeListBrief> getParticipantReasonsOfDeletionTypes() {
    return participantReasonsOfDeletionTypes;
  }

  public List<CodeListBrief> getTitles() {
    return titles;
  }
}
