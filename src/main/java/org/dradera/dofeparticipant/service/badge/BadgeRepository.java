package org.dradera.dofeparticipant.service.badge;

import org.dradera.dofeparticipant.service.badge.model.Badge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The badges known on this device, per organization, each organization's in level order.
 */
public class BadgeRepository {

    private final Map<Long, List<Badge>> badges = new HashMap<>();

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
