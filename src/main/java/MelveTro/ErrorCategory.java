package MelveTro;

/** Error codes. */
final class ErrorCategory
{
    /** An error in a statement. */
    static final int STMT = 393217;
}
