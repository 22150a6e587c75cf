/*
 * A postal address with street, city, postcode and country as plain read-only strings; fields
 * missing from the JSON stay null, so any getter may return null.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
  @SerializedName("street")
  private String street = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("postcode")
  private String postcode = null;

  @SerializedName("country")
  private String country = null;

  public String getStreet() {
    return street;
  }

  public String getCity() {
    return city;
  }

  public String getPostcode() {
    return postcode;
  }

  public String getCountry() {
    return country;
  }
}
