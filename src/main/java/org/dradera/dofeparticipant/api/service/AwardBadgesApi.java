package org.dradera.dofeparticipant.api.service;

import org.dradera.dofeparticipant.api.model.AwardBadgeGroupDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The query sends both "award.id" and "awardId" as separate keys. Either may be null, and a null
 * one is left out of the URL.
 */
public interface AwardBadgesApi {
  /**
   * Returns badges and badge groups based on the provided award.
   * @param awardIdParam (optional)
   * @param awardId (optional)
   * @param cfgOrganizationId (optional)
   * @param with (optional)
   * @param locale (optional)
   * @return Call&lt;AwardBadgeGroupDTO&gt;
   */
  @GET("award-badges/group")
  public Call<AwardBadgeGroupDTO> getAwardBadgeGroup(@Query("award.id") Long awardIdParam, @Query("awardId") Long awardId, @Query("cfgOrganizationId") Long cfgOrganizationId, @Query("with") String with, @Query("locale") String locale
  );
  
  
}
