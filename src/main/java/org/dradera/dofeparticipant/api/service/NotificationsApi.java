package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.CompletionStageResult;
import org.dradera.dofeparticipant.api.model.FcmRegistrationDeviceRequest;
import org.dradera.dofeparticipant.api.model.NotificationMarkAsReadRequest;
import org.dradera.dofeparticipant.api.model.Notifications;
import org.dradera.dofeparticipant.api.model.NotificationsCount;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In listNotifications, with and withDefinition come before sort, unlike listAwards and
 * listCountries. Passing the Strings in that other order silently swaps the keys. To match a list,
 * getNotificationsCount needs the same filter string that listNotifications got. The mark-as-read
 * and FCM calls send their request object as the JSON body.
 */
public interface NotificationsApi {
  /**
   * Returns a list of notifications based on the provided filter definition
   * 
   * @param filter 
   * @param with 
   * @param withDefinition 
   * @param sort 
   * @param firstRow (optional)
   * @param maxRows (optional)
   * @param getTotalRowCount (optional)
   * @param locale (optional)
   * @return Call&lt;Notifications&gt;
   */
  @GET("notifications")
  public Call<Notifications> listNotifications(@Query("filter") String filter, @Query("with") String with, @Query("withDefinition") String withDefinition, @Query("sort") String sort, @Query("firstRow") Integer firstRow, @Query("maxRows") Integer maxRows, @Query("getTotalRowCount") Boolean getTotalRowCount, @Query("locale") String locale
  );
  
  
  /**
   * Marks notifications as read.
   * @param request
   * @return Call&lt;CompletionStageResult&gt;
   */
  @POST("notifications/mark-as-read/bulk")
  public Call<CompletionStageResult> markNotificationsAsRead(@Body NotificationMarkAsReadRequest request);
  
  
  /**
   * Returns the number of notifications matching the filter.
   * 
   * @param filter 
   * @return Call&lt;NotificationsCount&gt;
   */
  @GET("notifications/count")
  public Call<NotificationsCount> getNotificationsCount(@Query("filter") String filter);
  
  
  /**
   * Registers a device for FCM notifications.
   * @param request
   * @param locale
   * @return Call&lt;CompletionStageResult&gt;
   */
  @POST("fcm-registration-device")
  public Call<CompletionStageResult> registerFcmDevice(@Body FcmRegistrationDeviceRequest request, @Query("locale") String locale
  );
  
  
}
