package MelveTro;

/** LAST: the last value that is not NULL. */
class LastFunction extends ValueFunction
{
    LastFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, true, 0);
    }
}
