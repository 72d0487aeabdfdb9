/*
 * Population variance: VarFunction's result divided by n, with no square root.
 */
package MelveTro;

/** VARP. */
class VarpFunction extends VarFunction
{
    VarpFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, true, false);
    }
}
