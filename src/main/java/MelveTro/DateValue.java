/*
 * Parses text into a calendar-backed date by trying formats in a fixed order and learning the ones
 * that match, then exposes year, month and day, compares by those fields and formats back to text.
 * The public parse methods all share one static DateFormatCache: each successful fallback match is
 * passed to cache.remember, and later calls try the cache's head list before the other fallbacks.
 * Every attempt goes through parseDate, which accepts a match only when the whole text is
 * consumed, and every format built here is non-lenient and uses the default time zone.
 */
package MelveTro;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateValue
{
    /**
     * Shared by every public parse call, so a format remembered by one call is tried early by the
     * next.
     */
    private static DateFormatCache FORMAT_CACHE = new DateFormatCache();
    private Calendar calendar;

    private DateValue(Date date, TimeZone tz, Locale locale)
    {
        this.calendar = Calendar.getInstance(tz, locale);
        calendar.setTime(date);
    }

    public static DateValue parse(String text) throws DataException
    {
        return parse(text, null, null, null, FORMAT_CACHE);
    }

    public static DateValue parse(String text, String pattern) throws DataException
    {
        return parse(text, pattern, null, null, FORMAT_CACHE);
    }

    public static DateValue of(Date d)
    {
        return new DateValue(d, TimeZone.getDefault(), Locale.getDefault());
    }

    public static DateValue now()
    {
        return of(new Date());
    }

    /**
     * Attempts run in this order: the given pattern, the cache's head list, extraPatterns, the
     * cache's locale formats, then the cache's pattern list. The first full match wins, and a
     * DataException is thrown when none matches. A null locale becomes the default locale.
     */
    static DateValue parse(String text, String pattern, String[] extraPatterns, Locale locale, DateFormatCache cache) throws DataException
    {
        TimeZone tz = TimeZone.getDefault();
        if (locale == null)
            locale = Locale.getDefault();

        // parseWithFormat throws instead of returning null, so when a pattern is given and does
        // not match, the call fails inside this block and the fallbacks below are reached only
        // when no pattern is given.
        if (!Strings.isEmpty(pattern))
        {
            DateFormat df = cache.get(pattern);
            DateValue d = null;

            if (df == null)
            {
                df = createFormat(pattern, tz, locale);
                if ((d = parseWithFormat(text, df, tz, locale)) != null)
                    return d;
            }
            else
            {
                if ((d = parseWithFormat(text, df, tz, locale)) != null)
                {
                    cache.remember(df);
                    return d;
                }
            }
        }

        DateValue d = null;

        if ((d = parseWithCache(text, cache, tz, locale)) != null)
            return d;

        if (extraPatterns != null && extraPatterns.length > 0)
        {
            if ((d = parseWithPatterns(text, extraPatterns, cache, tz, locale)) != null)
            {
                return d;
            }
        }

        if ((d = parseWithFormats(text, cache, tz, locale)) != null)
            return d;

        String[] patterns = cache.getPatterns();
        if (patterns != null && patterns.length > 0)
        {
            d = parseWithPatterns(text, patterns, cache, tz, locale);
            if (d != null)
                return d;
        }

        throw new DataException("", "Error parsing Date value [" + text + "].");
    }

    private static DateValue parseWithFormat(String text, DateFormat df, TimeZone tz, Locale locale) throws DataException
    {
        Date date = parseDate(text, df);
        if (date == null)
            throw new DataException("", "Error parsing Date value [" + text + "].");

        return new DateValue(date, tz, locale);
    }

    private static DateValue parseWithCache(String text, DateFormatCache cache, TimeZone tz, Locale locale)
    {
        DateFormatCache.Entry e = cache.getHead();
        Date date = null;

        while (e != null)
        {
            if ((date = parseDate(text, e.format)) != null)
                return new DateValue(date, tz, locale);

            e = e.next;
        }

        return null;
    }

    private static DateValue parseWithPatterns(String text, String[] patterns, DateFormatCache cache, TimeZone tz, Locale locale)
    {
        SimpleDateFormat df = null;
        Date date = null;

        // One SimpleDateFormat is created for the first pattern and re-pointed with applyPattern
        // for the rest, so its locale, time zone and non-lenient setting carry over; the instance
        // that matches is the one remembered.
        for (int i = 0; patterns != null && i < patterns.length; i++)
        {
            if (df == null)
                df = createFormat(patterns[i], tz, locale);
            else
                df.applyPattern(patterns[i]);

            if ((date = parseDate(text, df)) != null)
            {
                cache.remember(df);
                return new DateValue(date, tz, locale);
            }
        }

        return null;
    }

    private static DateValue parseWithFormats(String text, DateFormatCache cache, TimeZone tz, Locale locale)
    {
        // Formats are tried in list order, and the first full match is remembered in the cache.
        ArrayList<DateFormat> list = cache.getFormats(locale);
        for (int i = 0; i < list.size(); i++)
        {
            DateFormat df = list.get(i);
            Date date = null;

            if ((date = parseDate(text, df)) != null)
            {
                cache.remember(df);
                return new DateValue(date, tz, locale);
            }
        }

        return null;
    }

    /**
     * DateFormat.parse with a ParsePosition returns null on failure instead of throwing; the index
     * check then rejects partial matches, so text with one stray character after a complete date
     * stops one short of its length and yields null.
     */
    private static Date parseDate(String text, DateFormat df)
    {
        ParsePosition pos = new ParsePosition(0);
        Date date = df.parse(text, pos);
        if (text.length() != pos.getIndex())
            return null;

        return date;
    }

    private static SimpleDateFormat createFormat(String pattern, TimeZone tz, Locale locale)
    {
        SimpleDateFormat df = new SimpleDateFormat(pattern, locale);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        df.setLenient(false);
        df.setTimeZone(tz);
        return df;
    }

    public int getYear()
    {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth()
    {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay()
    {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public Date toDate()
    {
        return calendar.getTime();
    }

    /**
     * Orders by year, then month, then day only; time of day is ignored, so two values on the same
     * day compare as 0 even when they are hours apart.
     */
    public int compareTo(DateValue o)
    {
        if (getYear() != o.getYear())
            return getYear() < o.getYear() ? -1 : 1;
        if (getMonth() != o.getMonth())
            return getMonth() < o.getMonth() ? -1 : 1;
        return getDay() < o.getDay() ? -1 : getDay() == o.getDay() ? 0 : 1;
    }

    @Override
    public String toString()
    {
        // Uses the medium date style in the default locale, whatever locale the value was created
        // with.
        return format(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()));
    }

    public String format(DateFormat f)
    {
        return f.format(this.calendar.getTime());
    }

    public String format(String pattern)
    {
        return format(pattern, Locale.getDefault());
    }

    public String format(String pattern, Locale locale)
    {
        // Formats in the default time zone through a non-lenient SimpleDateFormat that is built
        // fresh on each call.
        return format(createFormat(pattern, TimeZone.getDefault(), locale));
    }
}
