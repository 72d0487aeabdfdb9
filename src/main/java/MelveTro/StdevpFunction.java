/*
 * Population standard deviation: VarFunction's variance over n, square-rooted.
 */
package MelveTro;

/** STDEVP. */
class StdevpFunction extends VarFunction
{
    StdevpFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, true, true);
    }
}
