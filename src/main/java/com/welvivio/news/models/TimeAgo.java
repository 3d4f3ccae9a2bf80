/*
 * Turns a moment in time into a rough English phrase for its distance from the current clock, such
 * as "10 minutes ago". The Date overload passes its epoch milliseconds to the long overload, which
 * does the work. The class keeps no state, and each call reads the clock again.
 */
package com.welvivio.news.models;

import java.util.Date;

public class TimeAgo {

    private static final String time_ago_seconds = "Less than a minute";
    private static final String time_ago_minute = "About a minute";
    private static final String time_ago_minutes = "%d minutes";
    private static final String time_ago_hour = "About an hour";
    private static final String time_ago_hours = "About %d hours";
    private static final String time_ago_day = "A day";
    private static final String time_ago_days = "%d days";
    private static final String time_ago_month = "About a month";
    private static final String time_ago_months = "%d months";
    private static final String time_ago_year = "About a year";
    private static final String time_ago_years = "%d years";
    private static final String prefix = "";
    private static final String suffix = "ago";

    public TimeAgo() {
    }

    /**
     * date must be non-null, because its getTime is read straight away.
     */
    public static String From(Date date) {
        return From(date.getTime());
    }

    public static String From(long date) {
        long dateDifference = new Date().getTime() - date;


        // The gap is taken as an absolute value, so a time 10 minutes ahead reads the same as one
        // 10 minutes back. seconds is a whole number from integer division, and the larger units
        // are fractions of it.
        long seconds = Math.abs(dateDifference) / 1000;
        double minutes = seconds / 60.0;
        double hours = minutes / 60.0;
        double days = hours / 24.0;
        double years = days / 365.0;


        // Bands are checked from smallest to largest, and the first match wins. Worked: 600 s is
        // 10.0 minutes, under 45, so "10 minutes"; 5400 s is 90 minutes, so 1.5 hours, which
        // rounds to "About 2 hours"; 60 days gives 60/30, so "2 months". Formats without %d ignore
        // their argument.
        String duration = seconds < 45 ? String.format(time_ago_seconds, seconds) :
                seconds < 90 ? String.format(time_ago_minute, 1) :
                        minutes < 45 ? String.format(time_ago_minutes, Math.round(minutes)) :
                                minutes < 90 ? String.format(time_ago_hour, 1) :
                                        hours < 24 ? String.format(time_ago_hours, Math.round(hours)) :
                                                hours < 42 ? String.format(time_ago_day, 1) :
                                                        days < 30 ? String.format(time_ago_days, Math.round(days)) :
                                                                days < 45 ? String.format(time_ago_month, 1) :
                                                                        days < 365 ? String.format(time_ago_months, Math.round(days / 30)) :
                                                                                years < 1.5 ? String.format(time_ago_year, 1) :
                                                                                        String.format(time_ago_years, Math.round(years));

        // prefix is empty, so nothing goes in front; suffix adds " ago" after the duration.
        StringBuilder sb = new StringBuilder();
        if (prefix != null && !prefix.equals("")) {
            sb.append(prefix).append(" ");
        }

        sb.append(duration);

        if (suffix != null && !suffix.equals("")) {
            sb.append(" ").append(suffix);
        }

        return sb.toString().trim();
    }

}
