/*
 * Request body with observations text and a list of file URLs, both set through setters that
 * return this object; the list is stored as given, not copied.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CompletionBodyParam implements Serializable {
  @SerializedName("observations")
  private String observations = null;
  @SerializedName("fileUrls")
  private List<String> fileUrls = null;

  public CompletionBodyParam observations(String observations) {
    this.observations = observations;
    return this;
  }

  public CompletionBodyParam fileUrls(List<String> fileUrls) {
    this.fileUrls = fileUrls;
    return this;
  }
}
