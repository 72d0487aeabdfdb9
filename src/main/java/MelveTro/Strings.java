/*
 * Null-tolerant checks: two nulls compare equal, and null counts as empty.
 */
package MelveTro;

/** String checks that accept null. */
class Strings
{
    static boolean equalsIgnoreCase(String a, String b)
    {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    static boolean isEmpty(String s)
    {
        return s == null || s.isEmpty();
    }
}
