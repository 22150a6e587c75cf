package org.dradera.dofeparticipant.service.badge;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AwardBadgeGroupDTO;
import org.dradera.dofeparticipant.api.service.AwardBadgesApi;
import org.dradera.dofeparticipant.service.badge.model.Badge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The badges known on this device, per organization, each organization's in level order.
 */
public class BadgeRepository {

    private final Map<Long, List<Badge>> badges = new HashMap<>();
    private final Map<Long, Set<Long>> earned = new HashMap<>();

    /**
     * Fills the organization's badges from the server's badge group of the award. newBadge gets
     * the badge that the award earned since the last fill (the highest, if several); null when it
     * earned none, at the first fill, which has nothing to compare with, or when the call fails.
     */
    public void load(long awardId, long organizationId, Consumer<Long> newBadge) {
        ApiClient.getInstance().createService(AwardBadgesApi.class).getAwardBadgeGroup(awardId, null, organizationId, null, null)
                .enqueue(new ApiCallback<AwardBadgeGroupDTO>() {
                    @Override
                    public void onSuccess(AwardBadgeGroupDTO group) {
                        newBadge.accept(fill(organizationId, group));
                    }

                    @Override
                    public void onError(ApiError error) {
                        newBadge.accept(null);
                    }
                });
    }

    private Long fill(long organizationId, AwardBadgeGroupDTO group) {
        List<Badge> list = new ArrayList<>();
        for (AwardBadgeGroupDTO.AwardBadge item : group.getBadges()) {
            Badge badge = new Badge();
            badge.id = item.getId();
            badge.name = item.getName();
            badge.levelName = item.getLevelName();
            list.add(badge);
        }
        badges.put(organizationId, list);
        Set<Long> before = earned.put(organizationId, new HashSet<>(group.getEarnedBadgeIds()));
        Long newBadge = null;
        for (Badge badge : list) {
            if (before != null && !before.contains(badge.id) && group.getEarnedBadgeIds().contains(badge.id)) {
                newBadge = badge.id;
            }
        }
        return newBadge;
    }

    private List<Badge> of(long organizationId) {
        List<Badge> list = badges.get(organizationId);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Null when the badge is not known.
     */
    public Badge getBadge(long organizationId, long badgeId) {
        for (Badge badge : of(organizationId)) {
            if (badge.id == badgeId) {
                return badge;
            }
        }
        return null;
    }

    /**
     * The badge of the level after the given one; null for the last level or an unknown badge.
     */
    public Badge getNextBadge(long organizationId, long badgeId) {
        List<Badge> list = of(organizationId);
        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).id == badgeId) {
                return list.get(i + 1);
            }
        }
        return null;
    }
}
