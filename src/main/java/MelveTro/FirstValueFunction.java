package MelveTro;

/** FIRST_VALUE: the frame's first value, NULL included unless the call ignores NULLs. */
class FirstValueFunction extends ValueFunction
{
    FirstValueFunction(WindowExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, ignoresNulls(owner), 1);
    }
}
