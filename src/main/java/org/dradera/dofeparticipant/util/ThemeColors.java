package org.dradera.dofeparticipant.util;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import java.util.HashMap;
import java.util.Map;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;

/**
 * The colours of the award's sections, levels and journeys, and the app's default style.
 */
public final class ThemeColors {

    public static class ColorStyle {
        public final int color;
        /** A darker tone of color, for text on light backgrounds. */
        public final int mid;
        public final int highlightColor;
        public final int toolbarColor;
        public final int accentColor;
        /** Drawable of the section, 0 for levels and the default style. */
        public final int icon;
        /** Theme (style resource) of the screens opened in this style. */
        public final int theme;

        ColorStyle(int color, int accentColor, int icon) {
            this.color = color;
            this.mid = ColorUtils.blendARGB(color, Color.BLACK, 0.2f);
            this.highlightColor = accentColor;
            this.toolbarColor = color;
            this.accentColor = accentColor;
            this.icon = icon;
            this.theme = R.style.AppTheme;
        }

        ColorStyle(int color, int icon) {
            this(color, color, icon);
        }
    }

    public static class AwardStyle {
        public final int color;

        AwardStyle(int color) {
            this.color = color;
        }
    }

    private static final ColorStyle DEFAULT = new ColorStyle(0xFF00587C, 0xFFE4572E, 0);
    private static final ColorStyle AJ = new ColorStyle(0xFFEF8A17, R.drawable.icon_section_aj);
    private static final ColorStyle RP = new ColorStyle(0xFF8E44AD, R.drawable.icon_section_rp);
    private static final Map<String, ColorStyle> STYLES = new HashMap<>();

    static {
        STYLES.put("SKILL", new ColorStyle(0xFF2E7DBE, R.drawable.icon_section_skill));
        STYLES.put("SERVICE", new ColorStyle(0xFFD84343, R.drawable.icon_section_service));
        STYLES.put("PHYSICAL_RECREATION", new ColorStyle(0xFF3FA34D, R.drawable.icon_section_physical));
        STYLES.put("ADVENTUROUS_JOURNEY", AJ);
        STYLES.put("PRACTICE", AJ);
        STYLES.put("QUALIFICATION", AJ);
        STYLES.put("RESIDENTIAL_PROJECT", RP);
        STYLES.put("BRONZE", new ColorStyle(0xFFB0713A, 0));
        STYLES.put("SILVER", new ColorStyle(0xFF8D99A6, 0));
        STYLES.put("GOLD", new ColorStyle(0xFFC9A227, 0));
    }

    private ThemeColors() {
    }

    /** The app's own style, for screens of no particular section. */
    public static ColorStyle getDefault() {
        return DEFAULT;
    }

    /** A task's tag: a level, a section or a journey category. Unknown or null: the default. */
    public static ColorStyle forTag(String tag) {
        ColorStyle style = STYLES.get(tag);
        return style != null ? style : DEFAULT;
    }

    public static ColorStyle getSectionColors(String section) {
        return forTag(section);
    }

    public static ColorStyle getLevelColors(String level) {
        return forTag(level);
    }

    public static ColorStyle getColorStyle(ActivityData activity) {
        return forTag(activity.getActivitySection().getValue());
    }

    public static ColorStyle getAjColors() {
        return AJ;
    }

    public static ColorStyle getRpColors() {
        return RP;
    }

    public static AwardStyle getAwardColors(Award award) {
        return new AwardStyle(forTag(award.getAwardLevel().getValue()).color);
    }
}
