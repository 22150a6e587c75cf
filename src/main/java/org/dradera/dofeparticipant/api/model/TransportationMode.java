/*
 * Pairs a numeric id with a ModeOfTransportType as a Serializable model that Gson maps through the
 * SerializedName keys. Chaining setters return this. equals and hashCode use only these two
 * fields, and toString prints them one per line.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.dradera.dofeparticipant.util.ObjectUtils;

/**
 * Transportation Mode
 */
public class TransportationMode implements Serializable {
  /**
   * Boxed Long, so an absent id stays null instead of defaulting to zero.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("modeOfTransportType")
  private ModeOfTransportType modeOfTransportType = null;

  public TransportationMode id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * ID
   * @return id
  **/
  public Long getId() {
    return id;
  }
  public void setId(Long id) {
    this.id = id;
  }

  public TransportationMode modeOfTransportType(ModeOfTransportType modeOfTransportType) {
    this.modeOfTransportType = modeOfTransportType;
    return this;
  }

   /**
   * Get modeOfTransportType
   * @return modeOfTransportType
  **/
  public ModeOfTransportType getModeOfTransportType() {
    return modeOfTransportType;
  }
  public void setModeOfTransportType(ModeOfTransportType modeOfTransportType) {
    this.modeOfTransportType = modeOfTransportType;
  }


  /**
   * Equal only for the same runtime class with id and modeOfTransportType both matching under
   * ObjectUtils.equals; hashCode uses the same pair.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TransportationMode transportationMode = (TransportationMode) o;
    return ObjectUtils.equals(this.id, transportationMode.id) &&
        ObjectUtils.equals(this.modeOfTransportType, transportationMode.modeOfTransportType);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(id, modeOfTransportType);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TransportationMode {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    modeOfTransportType: ").append(toIndentedString(modeOfTransportType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Newlines in a nested value's text gain four spaces, so a multi-line ModeOfTransportType dump
    // stays indented inside this one.
    return o.toString().replace("\n", "\n    ");
  }

}
