/*
 * Keeps a singly linked list of date formats, most recently remembered first, which get searches
 * by pattern and remember reorders. It also hands out a fixed list of fallback patterns. On each
 * call it builds one strict locale format for each DateFormat style.
 */
package MelveTro;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/** Date formats that parsed before (most recent first), plus fallback patterns and locale formats. */
class DateFormatCache
{
    private static final String[] PATTERNS = { "yyyy-MM-dd", "MM/dd/yyyy", "dd.MM.yyyy", "yyyy/MM/dd" };
    private Entry head;

    /** One remembered format and the next one. */
    static class Entry
    {
        DateFormat format;
        Entry next;

        Entry(DateFormat format, Entry next)
        {
            this.format = format;
            this.next = next;
        }
    }

    DateFormat get(String pattern)
    {
        // Only SimpleDateFormat entries can match, on exact pattern text; the first match wins.
        for (Entry e = head; e != null; e = e.next)
            if (e.format instanceof SimpleDateFormat s && s.toPattern().equals(pattern))
                return e.format;
        return null;
    }

    /**
     * Matches by identity. From A, B, C, remember(C) unlinks C and puts a new entry for it in
     * front, giving C, A, B; a second remember(C) returns at once; an unseen format is simply
     * added in front.
     */
    void remember(DateFormat format)
    {
        Entry prev = null;
        for (Entry e = head; e != null; prev = e, e = e.next)
        {
            if (e.format == format)
            {
                if (prev == null)
                    return;
                prev.next = e.next;
                break;
            }
        }
        head = new Entry(format, head);
    }

    Entry getHead()
    {
        return head;
    }

    String[] getPatterns()
    {
        return PATTERNS;
    }

    ArrayList<DateFormat> getFormats(Locale locale)
    {
        ArrayList<DateFormat> list = new ArrayList<>();
        // FULL through SHORT spans four styles, so four formats are built; strict parsing rejects
        // out-of-range fields such as a 30th of February.
        for (int style = DateFormat.FULL; style <= DateFormat.SHORT; style++)
        {
            DateFormat f = DateFormat.getDateInstance(style, locale);
            f.setLenient(false);
            list.add(f);
        }
        return list;
    }
}
