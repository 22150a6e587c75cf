/*
 * A contact with an id and a person; the id has a setter that returns this object, so a contact
 * can be built with only an id, and person then stays null.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganizationContact implements Serializable {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("person")
  private Person person = null;

  public OrganizationContact id(Long id) {
    this.id = id;
    return this;
  }

  public Long getId() {
    return id;
  }

  public Person getPerson() {
    return person;
  }
}
