package MelveTro;

/** FIRST: the first value that is not NULL. */
class FirstFunction extends ValueFunction
{
    FirstFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, true, 1);
    }
}
