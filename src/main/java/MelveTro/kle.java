package MelveTro;

/** STDEV. */
class kle extends khe
{
    kle(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, false, true);
    }
}
