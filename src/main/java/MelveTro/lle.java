package MelveTro;

/** STDEVP. */
class lle extends khe
{
    lle(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, true, true);
    }
}
