package MelveTro;

public class ParseBooleanFunction extends bwe implements rve
{
    @Override
    public String a( String trueString, String[] remainingStrings )
            throws ove
    {
        // A second string is required even when the first already yields true.
        if ( remainingStrings.length < 1 )
            throw new ove( ljf.e( this ), "You must provide at least one parameter." );

        // first try the "true" string.  return true if it evaluates to boolean true
        try {
            // Returns "true" when the first string parses true. Otherwise the second decides:
            // "false" when it is false or cannot be parsed, else "true".
            boolean value = ljf.c( trueString, false );
            if ( value ) { return "true"; }
        } catch (Exception e) {};

        // then try the "false" string.  return false if it evaluates to boolean false
        try {
            boolean value = ljf.c( remainingStrings[ 0 ], false );
            if ( value == false ) { return "false"; }
            else { return "true"; }
        } catch (Exception e) { return "false"; }
    }

}
