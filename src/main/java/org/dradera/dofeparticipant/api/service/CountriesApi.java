package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.Country;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * firstRow and maxRows page the result, and getTotalRowCount asks for the total. Every argument
 * may be null, and a null one is left out of the query.
 */
public interface CountriesApi {
  /**
   * Returns a list of countries based on the provided parameters.
   * 
   * @param filter 
   * @param sort 
   * @param with (optional)
   * @param withDefinition (optional)
   * @param firstRow (optional)
   * @param maxRows (optional)
   * @param getTotalRowCount (optional)
   * @param locale (optional)
   * @return Call&lt;List&lt;Country&gt;&gt;
   */
  @GET("countries")
  public Call<List<Country>> listCountries(@Query("filter") String filter, @Query("sort") String sort, @Query("with") String with, @Query("withDefinition") String withDefinition, @Query("firstRow") Integer firstRow, @Query("maxRows") Integer maxRows, @Query("getTotalRowCount") Boolean getTotalRowCount, @Query("locale") String locale
  );
  
  
}
