package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.ConfigurationValue;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * name is placed in the path, so a null name makes Retrofit throw. A null organizationId or locale
 * is dropped from the query.
 */
public interface ConfigurationApi {
  /**
   * Returns a configuration value based on configuration key name.
   * 
   * @param name 
   * @param organizationId  (optional)
   * @param locale (optional)
   * @return Call&lt;ConfigurationValue&gt;
   */
  @GET("configuration-keys/{name}/value")
  public Call<ConfigurationValue> getConfigurationValue(@Path("name") String name, @Query("organizationId") Long organizationId, @Query("locale") String locale
  );
  
  
}
