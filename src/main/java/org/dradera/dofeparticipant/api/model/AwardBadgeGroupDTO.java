/*
 * Both lists start as empty ArrayLists and are returned directly by their getters, so changes made
 * through a getter alter this object. The nested badge type holds a read-only id, name and level
 * name.
 */
package org.dradera.dofeparticipant.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The badges of an award's organization, in level order, and the ones that the award has earned.
 */
public class AwardBadgeGroupDTO implements Serializable {

  @SerializedName("badges")
  private List<AwardBadge> badges = new ArrayList<>();

  @SerializedName("earnedBadgeIds")
  private List<Long> earnedBadgeIds = new ArrayList<>();

  public List<AwardBadge> getBadges() {
    return badges;
  }

  /**
   * The ids are Long objects, so a contains check must pass a Long: contains(5) boxes to Integer
   * and returns false even when 5L is present.
   */
  public List<Long> getEarnedBadgeIds() {
    return earnedBadgeIds;
  }

  /**
   * Declared static, so a badge can be created without an enclosing group instance.
   */
  public static class AwardBadge implements Serializable {

    @SerializedName("id")
    private Long id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("levelName")
    private String levelName = null;

    public Long getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getLevelName() {
      return levelName;
    }
  }
}
