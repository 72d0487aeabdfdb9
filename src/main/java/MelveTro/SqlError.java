package MelveTro;

/** An error code and its message. */
class SqlError
{
    final int code;
    final String message;

    SqlError(int code, String message)
    {
        this.code = code;
        this.message = message;
    }
}
