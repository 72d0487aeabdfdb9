package MelveTro;

public class ParseBooleanFunction extends AbstractStringFunction implements StringFunction
{
    @Override
    public String evaluate( String trueString, String[] remainingStrings )
            throws StringFunctionException
    {
        // A second string is required even when the first already yields true.
        if ( remainingStrings.length < 1 )
            throw new StringFunctionException( StringFunctions.getFunctionName( this ), "You must provide at least one parameter." );

        // first try the "true" string.  return true if it evaluates to boolean true
        try {
            // Returns "true" when the first string parses true. Otherwise the second decides:
            // "false" when it is false or cannot be parsed, else "true".
            boolean value = StringFunctions.parseBoolean( trueString, false );
            if ( value ) { return "true"; }
        } catch (Exception e) {};

        // then try the "false" string.  return false if it evaluates to boolean false
        try {
            boolean value = StringFunctions.parseBoolean( remainingStrings[ 0 ], false );
            if ( value == false ) { return "false"; }
            else { return "true"; }
        } catch (Exception e) { return "false"; }
    }

}
