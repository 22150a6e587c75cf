package org.dradera.dofeparticipant.api.service;

import java.util.List;

import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardAssignment;
import org.dradera.dofeparticipant.api.model.AwardPayment;
import org.dradera.dofeparticipant.api.model.Country;
import org.dradera.dofeparticipant.api.model.FileUrl;
import org.dradera.dofeparticipant.api.model.RegistrationApprovalResponse;
import org.dradera.dofeparticipant.api.model.StringValueBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each method only builds a Retrofit Call; nothing is sent until execute or enqueue, and one Call
 * runs once, so use clone to retry. Paths are relative to the client's base URL. Retrofit leaves
 * out a query parameter that is null, so an optional argument passed as null simply drops from the
 * URL. A null id in a path parameter makes Retrofit throw instead of sending. createAwardPayment
 * sends a PUT, not a POST, so it must keep the PUT annotation to reach the same route. changeState
 * sends two separate values: the body and the "state" query key, from the stateKey argument.
 * Several methods pass many String arguments by position, so swapping two of them still compiles
 * but sends the values under the wrong keys.
 */
public interface AwardsApi {
  /**
   * Retrieve the specified award.
   * @param id
   * @param with (optional)
   * @param withDefinition (optional)
   * @param locale (optional)
   * @return Call&lt;Award&gt;
   */
  @GET("awards/{id}")
  public Call<Award> getAward(@Path("id") Long id, @Query("with") String with, @Query("withDefinition") String withDefinition, @Query("locale") String locale
  );
  
  
  /**
   * Returns a list of awards based on the specified parameters.
   * 
   * @param filter
   * @param sort
   * @param with
   * @param withDefinition
   * @param firstRow (optional)
   * @param maxRows (optional)
   * @param getTotalRowCount (optional)
   * @param locale (optional)
   * @return Call&lt;List&lt;Award&gt;&gt;
   */
  @GET("awards")
  public Call<List<Award>> listAwards(@Query("filter") String filter, @Query("sort") String sort, @Query("with") String with, @Query("withDefinition") String withDefinition, @Query("firstRow") Integer firstRow, @Query("maxRows") Integer maxRows, @Query("getTotalRowCount") Boolean getTotalRowCount, @Query("locale") String locale
  );
  
  
  /**
   * Updates the specified award.
   * @param id
   * @param award Required.
   * @param update (optional)
   * @param updateDefinition (optional)
   * @param with (optional)
   * @param withDefinition (optional)
   * @param locale (optional)
   * @return Call&lt;Award&gt;
   */
  @PUT("awards/{id}")
  public Call<Award> updateAward(@Path("id") Long id, @Body Award award, @Query("update") String update, @Query("updateDefinition") String updateDefinition, @Query("with") String with, @Query("withDefinition") String withDefinition, @Query("locale") String locale
  );
  
  /**
   * Generates a summary report.
   * 
   * @param id
   * @param locale (optional)
   * @return Call&lt;FileUrl&gt;
   */
  @GET("awards/{id}/summary-report-generation")
  public Call<FileUrl> generateSummaryReport(@Path("id") Long id, @Query("locale") String locale
  );
  
  
  /**
   * creates new payments for the award and returns newly created payments
   * 
   * @param id
   * @param payment Required.
   * @return Call&lt;AwardPayment&gt;
   */
  @PUT("awards/{id}/payments")
  public Call<AwardPayment> createAwardPayment(@Path("id") Long id, @Body AwardPayment payment  );
  
  
  /**
   * Returns the countries associated with the provided award.
   * 
   * @param id
   * @return Call&lt;Country&gt;
   */
  @GET("awards/{id}/countries")
  public Call<Country> getAwardCountries(@Path("id") Long id
  );
  
  
  /**
   * Adds activities to the specified award.
   * 
   * @param id 
   * @param activityData Required. 
   * @param with 
   * @param withDefinition (optional)
   * @return Call&lt;ActivityData&gt;
   */
  @POST("awards/{id}/activities")
  public Call<ActivityData> addActivities(@Path("id") Long id, @Body ActivityData activityData, @Query("with") String with, @Query("withDefinition") String withDefinition
  );
  
  
  /**
   * assigns leader
   * 
   * @param id 
   * @param assignment Required. 
   * @return Call&lt;Award&gt;
   */
  @POST("awards/{id}/assignment-leader")
  public Call<Award> assignLeader(@Path("id") Long id, @Body AwardAssignment assignment
  );
  
  
  /**
   * changes state
   * 
   * @param id 
   * @param state  
   * @param stateKey 
   * @param with 
   * @param withDefinition (optional)
   * @return Call&lt;Award&gt;
   */
  @POST("awards/{id}/state-change")
  public Call<Award> changeState(@Path("id") Long id, @Body StringValueBody state, @Query("state") String stateKey, @Query("with") String with, @Query("withDefinition") String withDefinition
  );
  
  
  /**
   * initializes the registration for the next award level
   * 
   * @param id 
   * @return Call&lt;StringValueBody&gt;
   */
  @POST("awards/{id}/next-level-registration-initialization")
  public Call<StringValueBody> initializeNextLevelRegistration(@Path("id") Long id
  );
  
  
  /**
   * sends the registration approval response for the award
   * 
   * @param id 
   * @param response Required. 
   * @return Call&lt;Award&gt;
   */
  @POST("awards/{id}/registration-approval")
  public Call<Award> approveRegistration(@Path("id") Long id, @Body RegistrationApprovalResponse response
  );
  
  
}
