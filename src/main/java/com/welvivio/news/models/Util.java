/*
 * Parses ISO-8601 style timestamps that end either in Z or in a +hh:mm or -hh:mm offset. One
 * method renders the result as a relative phrase through TimeAgo, and the other returns epoch
 * milliseconds. Both cut the fraction, try a pattern without fractional seconds, then fall back to
 * a lenient pattern with them. They differ on failure: timestamConverter lets the ParseException
 * out, while getWhen returns the time of the call.
 */
package com.welvivio.news.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Util {
    public static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final String TAG = "Functions";

    /**
     * Worked: a value ending in ":05.123456Z" is cut to ":05.123Z". The plain pattern then fails
     * at the dot, and the fallback reads it.
     */
    public static synchronized String timestamConverter(String strDate) throws ParseException, IndexOutOfBoundsException {
        // Fractional seconds are cut to milliseconds, the most that pattern S reads correctly.
        strDate = strDate.replaceFirst("(\\.\\d{3})\\d+", "$1");
        if (strDate.endsWith("Z")) {
            Date pubDate;
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                // The quoted 'Z' is only a literal and reads no zone, so UTC must be set here.
                // Without it, the text would be read in the device's default zone.
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                pubDate = inputFormat.parse(strDate);
            } catch (ParseException pe) {
                // Fallback for fractional seconds, cut to three digits above, which SimpleDateFormat
                // reads as milliseconds.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault());
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                inputFormat.setLenient(true);
                pubDate = inputFormat.parse(strDate);
            }
            return TimeAgo.From(pubDate);
        } else {
            // Offset form: the offset is split off at the last '+' or, if there is none, the last
            // '-'. Its colon is then removed so pattern Z, which reads +hhmm, can parse it.
            // Worked: "T03:04:05+05:30" gives part2 "+05:30", which becomes "+0530". With no
            // colon, or no '+' or '-', indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException, which the method declares.
            String part1 = "", part2 = "";
            if (strDate.lastIndexOf('+') == -1) {
                part1 = strDate.substring(0, strDate.lastIndexOf('-'));
                part2 = strDate.substring(strDate.lastIndexOf('-'));
            } else {
                part1 = strDate.substring(0, strDate.lastIndexOf('+'));
                part2 = strDate.substring(strDate.lastIndexOf('+'));
            }

            part2 = part2.substring(0, part2.indexOf(':')) + part2.substring(part2.indexOf(':') + 1);
            strDate = part1 + part2;
            // No zone is set here, since the numeric offset in the text fixes the instant.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date pubDate;
            try {
                pubDate = inputFormat.parse(strDate);
            } catch (ParseException pe) {
                inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault());
                inputFormat.setLenient(true);
                pubDate = inputFormat.parse(strDate);
            }
            return TimeAgo.From(pubDate);
        }
    }

    /**
     * Runs the same steps as timestamConverter, but catches every ParseException. If both patterns
     * fail, pubDate still holds the Date made at entry, so the current time is returned. Index
     * errors from the offset split are not caught.
     */
    public static synchronized long getWhen(String strDate){
        strDate = strDate.replaceFirst("(\\.\\d{3})\\d+", "$1");
        Date pubDate = new Date();
        if (strDate.endsWith("Z")) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                pubDate = inputFormat.parse(strDate);
                return pubDate.getTime();
            } catch (ParseException pe) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault());
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                inputFormat.setLenient(true);
                try {
                    pubDate = inputFormat.parse(strDate);
                    return pubDate.getTime();
                } catch (ParseException ignore) {

                }
            }

        } else {
            String part1 = "", part2 = "";
            if (strDate.lastIndexOf('+') == -1) {
                part1 = strDate.substring(0, strDate.lastIndexOf('-'));
                part2 = strDate.substring(strDate.lastIndexOf('-'));
            } else {
                part1 = strDate.substring(0, strDate.lastIndexOf('+'));
                part2 = strDate.substring(strDate.lastIndexOf('+'));
            }

            part2 = part2.substring(0, part2.indexOf(':')) + part2.substring(part2.indexOf(':') + 1);
            strDate = part1 + part2;
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

            try {
                pubDate = inputFormat.parse(strDate);
                return pubDate.getTime();
            } catch (ParseException pe) {
                inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault());
                inputFormat.setLenient(true);

                try {
                    pubDate = inputFormat.parse(strDate);
                    return pubDate.getTime();
                } catch (ParseException ignored) {
                }
            }

        }
        return pubDate.getTime();
    }
}
