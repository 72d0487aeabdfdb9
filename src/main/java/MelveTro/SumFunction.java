/*
 * Adds each value in BigDecimal and counts the values, so no values gives NULL rather than zero.
 */
package MelveTro;

import java.math.BigDecimal;

/** SUM: NULL over no values. */
class SumFunction extends ExpressionEvaluator
{
    SumFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame);
    }

    @Override
    protected void add(Accumulator acc, Object value)
    {
        acc.count++;
        // Goes through toString, so any Number type adds at its decimal text.
        acc.sum = acc.sum.add(new BigDecimal(value.toString()));
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return acc.count == 0 ? null : acc.sum;
    }
}
