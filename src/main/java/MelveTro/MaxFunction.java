/*
 * Sign -1 flips MIN's test: with 5 kept, 7 gives -1 and replaces it.
 */
package MelveTro;

/** MAX. */
class MaxFunction extends MinFunction
{
    MaxFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, -1);
    }
}
