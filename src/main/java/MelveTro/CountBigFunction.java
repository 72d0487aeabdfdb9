/*
 * COUNT with the whole long count as its result; its precision of 19 comes from
 * ExpressionEvaluator.getPrecision for BIGINT.
 */
package MelveTro;

import java.sql.Types;

/** COUNT_BIG: COUNT as a BIGINT. */
class CountBigFunction extends CountFunction
{
    CountBigFunction(AggregateExpression owner, ExecutionContext ec)
    {
        super(owner, ec);
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return acc.count;
    }

    @Override
    int getType()
    {
        return Types.BIGINT;
    }
}
