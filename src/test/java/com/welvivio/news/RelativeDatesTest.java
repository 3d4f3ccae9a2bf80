/*
 * Checks Util's reading of feed timestamps and TimeAgo's wording against the live clock. at()
 * formats a time a given number of milliseconds before now, in a chosen offset and pattern. Each
 * expected phrase is therefore taken well inside its band, where a few milliseconds of run time
 * cannot change it.
 */
package com.welvivio.news;

import static org.junit.Assert.assertEquals;

import com.welvivio.news.models.TimeAgo;
import com.welvivio.news.models.Util;

import org.junit.Test;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class RelativeDatesTest {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private static String at(long agoMillis, ZoneOffset offset, String pattern) {
        // Milliseconds become nanoseconds: 3 hours is 10,800,000 ms, or 1.08e13 ns, well inside a
        // long.
        return OffsetDateTime.now(offset).minusNanos(agoMillis * 1_000_000L).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void feedTimestampsInZAndOffsetFormsBecomeTimeAgo() throws Exception {
        assertEquals("About 3 hours ago", Util.timestamConverter(at(3 * HOUR, ZoneOffset.UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'")));
        assertEquals("About 5 hours ago", Util.timestamConverter(at(5 * HOUR, ZoneOffset.UTC, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")));
        // The +05:30 and -04:00 forms must give the same 3 hours as the Z form, so the offset is
        // applied, not dropped.
        assertEquals("About 3 hours ago", Util.timestamConverter(at(3 * HOUR, ZoneOffset.ofHoursMinutes(5, 30), "yyyy-MM-dd'T'HH:mm:ssxxx")));
        assertEquals("About 3 hours ago", Util.timestamConverter(at(3 * HOUR, ZoneOffset.ofHours(-4), "yyyy-MM-dd'T'HH:mm:ssxxx")));
    }

    @Test
    public void getWhenReadsEachFormAndFallsBackToNow() {
        long expected = OffsetDateTime.parse("2026-12-11T10:15:30Z").toInstant().toEpochMilli();
        assertEquals(expected, Util.getWhen("2026-12-11T10:15:30Z"));
        assertEquals(expected, Util.getWhen("2026-12-11T15:45:30+05:30"));
        assertEquals(expected, Util.getWhen("2026-12-11T06:15:30-04:00"));
        // Six fractional digits of zero must parse to the same instant as the form without
        // fractions.
        assertEquals(expected, Util.getWhen("2026-12-11T10:15:30.000000Z"));
        long before = System.currentTimeMillis();
        // Text that does not parse gives the current time, bounded here by clock readings taken
        // before and after.
        long fallback = Util.getWhen("not a date Z");
        assertEquals(true, fallback >= before && fallback <= System.currentTimeMillis());
    }

    @Test
    public void timeAgoRoundsAtItsThresholds() {
        long now = System.currentTimeMillis();
        // 44 and 46 seconds sit on either side of a threshold near 45 seconds.
        assertEquals("Less than a minute ago", TimeAgo.From(now - 44_000));
        assertEquals("About a minute ago", TimeAgo.From(now - 46_000));
        assertEquals("44 minutes ago", TimeAgo.From(now - 44 * MINUTE));
        assertEquals("About an hour ago", TimeAgo.From(now - 50 * MINUTE));
        assertEquals("A day ago", TimeAgo.From(now - 30 * HOUR));
        // 200 days is about 6.6 months, and the expected wording is 7 months.
        assertEquals("7 months ago", TimeAgo.From(now - 200 * DAY));
        assertEquals("About a year ago", TimeAgo.From(now - 400 * DAY));
        assertEquals("2 years ago", TimeAgo.From(now - 730 * DAY));
    }
}
