package MelveTro;

/** MAX. */
class ike extends hke
{
    ike(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, -1);
    }
}
