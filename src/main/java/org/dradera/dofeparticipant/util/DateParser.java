package org.dradera.dofeparticipant.util;

import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.AppEnvironment;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.AwardStateType;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads and writes the server's dates, and decides small questions on the server's values.
 */
public final class DateParser {

    private static final String DATE = "yyyy-MM-dd";
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", DATE};

    private DateParser() {
    }

    /**
     * Reads a date ("2025-01-12", local midnight) or a time stamp with its zone
     * ("2025-01-09T09:00:00.000Z", "2025-01-09T10:00:00+01:00"). Null for null or any other text.
     */
    public static Date parse(String value) {
        if (value == null) {
            return null;
        }
        // 'Z' for UTC and "+01:00" become "+0000" and "+0100", the zone form the patterns read.
        String text = value.replaceAll("Z$", "+0000").replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * The date as the server takes it, e.g. "2025-01-12".
     */
    public static String formatDate(Date date) {
        return date == null ? null : new SimpleDateFormat(DATE, Locale.US).format(date);
    }

    /**
     * A URL relative to the server, e.g. "blobs/12", made absolute; other URLs unchanged.
     */
    public static String resolveUrl(String url) {
        if (url == null || url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return url;
        }
        return AppEnvironment.getCurrent().getUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * Whether an activity or residential project state is the final one.
     */
    public static boolean isCompleted(String state) {
        return "COMPLETE".equals(state);
    }

    /**
     * The percentage of an award's journey progress "done/required", e.g. 50 for "1/2"; 0 when
     * unknown.
     */
    public static int parseAjProgress(String progress) {
        String[] parts = progress == null ? new String[0] : progress.split("/");
        try {
            return parts.length == 2 ? Integer.parseInt(parts[0].trim()) * 100 / Integer.parseInt(parts[1].trim()) : 0;
        } catch (ArithmeticException | NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isAjCompleted(int progress) {
        return progress >= 100;
    }

    /**
     * A participant edits the posts of an activity that is running within an award in progress.
     */
    public static boolean isEditable(ActivityData activity, AwardStateType awardState) {
        String state = activity.getActivityState() == null ? null : activity.getActivityState().getValue();
        return !App.isViewOnly() && awardState != null && "IN_PROGRESS".equals(awardState.getValue())
                && ("IN_PROGRESS".equals(state) || "ASSESSMENT".equals(state));
    }

    /**
     * The server's locale code of a language tag, e.g. "en_GB" for "en-GB" and "cs" for "cs".
     */
    public static String toLocaleCode(String languageCode) {
        return Locale.forLanguageTag(languageCode.replace('_', '-')).toString();
    }
}
