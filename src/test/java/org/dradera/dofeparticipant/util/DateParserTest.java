/*
 * Checks that DateParser reads a date-only string and ISO 8601 timestamps with a millisecond,
 * second or offset form. It also checks which input gives null, and when a parsed progress string
 * counts as completed.
 */
package org.dradera.dofeparticipant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateParserTest {

    @Test
    public void readsTheServersDatesAndTimeStamps() {
        assertEquals("2025-01-12", DateParser.formatDate(DateParser.parse("2025-01-12")));
        long instant = 1736413200000L; // 2025-01-09 09:00 UTC
        assertEquals(instant, DateParser.parse("2025-01-09T09:00:00.000Z").getTime());
        assertEquals(instant, DateParser.parse("2025-01-09T09:00:00Z").getTime());
        // Here 10:00 at +01:00 is 09:00 UTC, so this matches the same instant only if the offset
        // is applied rather than dropped.
        assertEquals(instant, DateParser.parse("2025-01-09T10:00:00+01:00").getTime());
        assertNull(DateParser.parse(null));
        assertNull(DateParser.parse("12.01.2025"));
        // Trailing text after a valid date gives null, so the whole string has to match and not
        // just a prefix.
        assertNull(DateParser.parse("2025-01-12 later"));
    }

    @Test
    public void journeysAreCompletedWhenAllRequiredAreDone() {
        assertTrue(DateParser.isAjCompleted(DateParser.parseAjProgress("2/2")));
        assertFalse(DateParser.isAjCompleted(DateParser.parseAjProgress("1/2")));
        // Null progress counts as not completed instead of throwing.
        assertFalse(DateParser.isAjCompleted(DateParser.parseAjProgress(null)));
    }
}
