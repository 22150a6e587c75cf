/*
 * Checks the text that TextFormatter builds for names, dates, durations and addresses. Person and
 * Address are built through Gson from JSON, so only the fields named in the JSON are set and all
 * others stay null.
 */
package org.dradera.dofeparticipant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.GregorianCalendar;
import java.util.Locale;

import org.dradera.dofeparticipant.api.model.Address;
import org.dradera.dofeparticipant.api.model.Person;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFormatterTest {

    @Test
    public void namesJoinTheirSetParts() {
        assertEquals("Dr Ian Cole", TextFormatter.formatName("Dr", "Ian Cole"));
        assertEquals("Ian Cole", TextFormatter.formatName(null, "Ian Cole"));
        // An empty title is treated like a null one, so no leading space appears.
        assertEquals("Ian Cole", TextFormatter.formatName("", "Ian Cole"));
        Person person = new Gson().fromJson("{\"firstName\":\"Ann\",\"lastName\":\"Lee\"}", Person.class);
        assertEquals("Ann Lee", TextFormatter.formatName(person));
    }

    @Test
    public void datesDurationsAndAddresses() {
        // The default locale is fixed to US because the expected date strings below are in the US
        // medium and short formats.
        Locale.setDefault(Locale.US);
        // Month 0 is January in GregorianCalendar, and the time is midnight in the default time
        // zone.
        java.util.Date date = new GregorianCalendar(2025, 0, 12).getTime();
        assertEquals("Jan 12, 2025", TextFormatter.formatDate(date, true));
        assertEquals("1/12/25", TextFormatter.formatDate(date, false));
        assertNull(TextFormatter.formatDate(null, true));

        // The argument is in seconds. 2700 s is 45 min, and 3600 s is exactly one hour, so the
        // zero minutes are left out. 7500 s is 2 h plus 300 s, which is 5 min.
        assertEquals("45 min", TextFormatter.formatDuration(2700L));
        assertEquals("1 h", TextFormatter.formatDuration(3600L));
        assertEquals("2 h 5 min", TextFormatter.formatDuration(7500L));

        Address address = new Gson().fromJson("{\"street\":\"1 High St\",\"city\":\"York\",\"country\":\"UK\"}",
                Address.class);
        assertEquals("1 High St, York, UK", TextFormatter.formatAddress(address));
    }
}
