/*
 * Sample standard deviation: VarFunction's variance over n − 1, square-rooted.
 */
package MelveTro;

/** STDEV. */
class StdevFunction extends VarFunction
{
    StdevFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, false, true);
    }
}
