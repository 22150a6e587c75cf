/*
 * Holds a value string together with its translationText as a Serializable model that Gson maps
 * through the SerializedName keys. Each field has a chaining setter that returns this, alongside
 * the plain getter and setter. equals, hashCode and toString cover both fields.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.dradera.dofeparticipant.util.ObjectUtils;

/**
 * Vat Treatment Type
 */
public class VatTreatmentType implements Serializable {
  @SerializedName("translationText")
  private String translationText = null;

  @SerializedName("value")
  private String value = null;

  public VatTreatmentType translationText(String translationText) {
    this.translationText = translationText;
    return this;
  }

   /**
   * Get translationText
   * @return translationText
  **/
  public String getTranslationText() {
    return translationText;
  }
  public void setTranslationText(String translationText) {
    this.translationText = translationText;
  }

  public VatTreatmentType value(String value) {
    this.value = value;
    return this;
  }

   /**
   * Get value
   * @return value
  **/
  public String getValue() {
    return value;
  }
  public void setValue(String value) {
    this.value = value;
  }


  /**
   * Requires the same runtime class, then translationText and value must both match under
   * ObjectUtils.equals; hashCode hashes exactly these two fields, which keeps the two methods
   * consistent.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VatTreatmentType vatTreatmentType = (VatTreatmentType) o;
    return ObjectUtils.equals(this.translationText, vatTreatmentType.translationText) &&
        ObjectUtils.equals(this.value, vatTreatmentType.value);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(translationText, value);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class VatTreatmentType {\n");
    
    sb.append("    translationText: ").append(toIndentedString(translationText)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields print as null, and any newline in a value gets four spaces after it so
    // continuation lines line up under the field.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
