/*
 * Counts each value that addValue lets through; NULLs never reach add, because skipsNulls keeps
 * its default of true.
 */
package MelveTro;

import java.sql.Types;

/** COUNT: the values that are not NULL. */
class CountFunction extends ExpressionEvaluator
{
    CountFunction(AggregateExpression owner, ExecutionContext ec)
    {
        // No frame: getType is fixed, and getPrecision answers for INTEGER without one.
        super(null);
    }

    @Override
    protected void add(Accumulator acc, Object value)
    {
        acc.count++;
    }

    @Override
    protected Object result(Accumulator acc)
    {
        // The int cast keeps only the low 32 bits; COUNT_BIG returns the whole long.
        return (int) acc.count;
    }

    @Override
    int getType()
    {
        return Types.INTEGER;
    }
}
