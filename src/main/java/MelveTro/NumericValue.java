package MelveTro;

/** The number a numeric token spells. */
class NumericValue
{
    private final String text;

    NumericValue(String text)
    {
        this.text = text;
    }

    /** dflt when the text is no int. */
    int intValue(int dflt)
    {
        try
        {
            return Integer.parseInt(text);
        }
        catch (NumberFormatException e)
        {
            return dflt;
        }
    }
}
