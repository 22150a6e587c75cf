package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.CodeListBriefWrapper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both methods take the same arguments and differ only by the "registration/" path prefix. lists
 * is one comma-separated string, not repeated keys. A null locale is omitted.
 */
public interface CodeListApi {
  /**
   * get Code List entries by list names
   * 
   * @param lists Comma separated.
   * @param locale (optional)
   * @return Call&lt;CodeListBriefWrapper&gt;
   */
  @GET("code-list")
  public Call<CodeListBriefWrapper> getCodeList(@Query("lists") String lists, @Query("locale") String locale
  );
  
  
  /**
   * get registration Code List entries by list names
   * @param lists (optional)
   * @param locale (optional)
   * @return Call&lt;CodeListBriefWrapper&gt;
   */
  @GET("registration/code-list")
  public Call<CodeListBriefWrapper> getRegistrationCodeList(@Query("lists") String lists, @Query("locale") String locale
  );
  
  
}
