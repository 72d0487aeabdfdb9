package MelveTro;

import java.sql.Types;

/** COUNT: the values that are not NULL. */
class rce extends ExpressionEvaluator
{
    rce(AggregateExpression owner, ExecutionContext ec)
    {
        super(null);
    }

    @Override
    protected void add(Accumulator acc, Object value)
    {
        acc.n++;
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return (int) acc.n;
    }

    @Override
    int c()
    {
        return Types.INTEGER;
    }
}
