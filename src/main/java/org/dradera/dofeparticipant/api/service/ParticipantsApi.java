package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.Person;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * deleteParticipant sends reason as a query parameter, since a DELETE here carries no body. A null
 * reason is left out.
 */
public interface ParticipantsApi {
  /**
   * Returns participant information of the provided participant id.
   * 
   * @param id 
   * @param with 
   * @param withDefinition (optional)
   * @param locale (optional)
   * @return Call&lt;Person&gt;
   */
  @GET("participants/{id}")
  public Call<Person> getParticipant(@Path("id") Long id, @Query("with") String with, @Query("withDefinition") String withDefinition, @Query("locale") String locale
  );
  
  
  /**
   * Deletes the specified participant.
   * 
   * @param id 
   * @param reason 
   * @return Call&lt;CompletionStageResult&gt;
   */
  @DELETE("participants/{id}")
  public Call<CompletionStageResult> deleteParticipant(@Path("id") Long id, @Query("reason") String reason
  );
  
  
}
