package MelveTro;

/** FIRST: the first value that is not NULL. */
class jhe extends ade
{
    jhe(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, true, 1);
    }
}
