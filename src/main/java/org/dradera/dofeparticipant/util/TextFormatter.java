package org.dradera.dofeparticipant.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.util.Date;

import org.dradera.dofeparticipant.api.model.Address;
import org.dradera.dofeparticipant.api.model.Person;

/**
 * Display texts of dates, names, durations and addresses.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** Medium ("12 Jan 2025") or short ("12/01/2025") date of the default locale; null stays null. */
    public static String formatDate(Date date, boolean medium) {
        if (date == null) return null;
        return DateFormat.getDateInstance(medium ? DateFormat.MEDIUM : DateFormat.SHORT).format(date);
    }

    public static String formatName(Person person) {
        return join(" ", person.getFirstName(), person.getLastName());
    }

    /** "Dr Ian Cole": the title, when there is one, then the name. */
    public static String formatName(String title, String name) {
        return join(" ", title, name);
    }

    /** A duration in seconds as hours and minutes: "1 h 30 min", "2 h", "45 min". */
    public static String formatDuration(Long seconds) {
        if (seconds == null) return null;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours == 0) return minutes + " min";
        return minutes == 0 ? hours + " h" : hours + " h " + minutes + " min";
    }

    /** "street, postcode city, country", leaving out the parts that are not set. */
    public static String formatAddress(Address address) {
        if (address == null) return null;
        return join(", ", address.getStreet(), join(" ", address.getPostcode(), address.getCity()),
                address.getCountry());
    }

    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (sb.length() > 0) sb.append(separator);
            sb.append(part);
        }
        return sb.toString();
    }
}
