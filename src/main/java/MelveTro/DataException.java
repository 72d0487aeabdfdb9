package MelveTro;

/** Checked exception for a value that cannot be read; the second argument is the message. */
class DataException extends Exception
{
    DataException(String code, String message)
    {
        super(message);
    }
}
