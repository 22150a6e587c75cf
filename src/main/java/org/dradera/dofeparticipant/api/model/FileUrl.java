/*
 * One URL string read from the JSON key "url" and exposed through a getter.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileUrl implements Serializable {
  @SerializedName("url")
  private String url = null;

  public String getUrl() {
    return url;
  }
}
