package MelveTro;

/** Checked exception of a string function: the function's name and a message. */
class ove extends Exception
{
    ove(String function, String message)
    {
        super(function + ": " + message);
    }
}
