/*
 * A file URL and its logical filename, both filled from JSON and exposed only through getters.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardFile implements Serializable {
  @SerializedName("fileUrl")
  private String fileUrl = null;

  @SerializedName("logicalFilename")
  private String logicalFilename = null;

  public String getFileUrl() {
    return fileUrl;
  }

  public String getLogicalFilename() {
    return logicalFilename;
  }
}
