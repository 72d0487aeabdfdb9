package MelveTro;

/** LAST: the last value that is not NULL. */
class ohe extends ade
{
    ohe(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, true, 0);
    }
}
