package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.Organization;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A null id makes Retrofit throw before sending. A null with, withDefinition or locale is omitted
 * from the query.
 */
public interface OrganizationsApi {
  /**
   * Returns detailed information about the provided organization identification number.
   * 
   * @param id 
   * @param with 
   * @param withDefinition (optional)
   * @param locale (optional)
   * @return Call&lt;Organization&gt;
   */
  @GET("organizations/{id}")
  public Call<Organization> getOrganization(@Path("id") Long id, @Query("with") String with, @Query("withDefinition") String withDefinition, @Query("locale") String locale
  );
  
  
}
