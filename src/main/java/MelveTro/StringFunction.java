package MelveTro;

/** A string function: called with its first string and the remaining ones. */
interface StringFunction
{
    String evaluate(String first, String[] rest) throws StringFunctionException;
}
