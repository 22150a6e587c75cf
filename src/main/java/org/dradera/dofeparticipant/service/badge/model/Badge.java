package org.dradera.dofeparticipant.service.badge.model;

import org.dradera.dofeparticipant.api.model.ActivityData;

import java.util.EnumMap;
import java.util.Map;

/**
 * A badge a participant earns, with its level's name and a picture per award level.
 */
public class Badge {
    public long id;
    public String name;
    public String levelName;
    public final Map<ActivityData.AwardLevelEnum, BadgeLevelImage> images = new EnumMap<>(ActivityData.AwardLevelEnum.class);

    /**
     * Null when the badge has no picture for the level.
     */
    public BadgeLevelImage getImage(ActivityData.AwardLevelEnum level) {
        return level == null ? null : images.get(level);
    }
}
