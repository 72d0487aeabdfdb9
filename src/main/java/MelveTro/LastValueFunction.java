package MelveTro;

/** LAST_VALUE: the frame's last value, NULL included unless the call ignores NULLs. */
class LastValueFunction extends ValueFunction
{
    LastValueFunction(WindowExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, ignoresNulls(owner), 0);
    }
}
