package MelveTro;

/** Checked exception of a string function: the function's name and a message. */
class StringFunctionException extends Exception
{
    StringFunctionException(String function, String message)
    {
        super(function + ": " + message);
    }
}
