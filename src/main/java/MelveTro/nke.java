package MelveTro;

/** VARP. */
class nke extends khe
{
    nke(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, true, false);
    }
}
