package MelveTro;

/** Helpers of the string functions. */
class StringFunctions
{
    /** The function's name for messages. */
    static String getFunctionName(Object function)
    {
        return function.getClass().getSimpleName();
    }

    /** dflt for null or empty text, true or false in any case, anything else throws. */
    static boolean parseBoolean(String text, boolean dflt)
    {
        if (Strings.isEmpty(text))
            return dflt;
        if (text.equalsIgnoreCase("true"))
            return true;
        if (text.equalsIgnoreCase("false"))
            return false;
        throw new IllegalArgumentException("Not a boolean: " + text);
    }
}
