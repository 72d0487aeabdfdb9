package MelveTro;

import java.sql.Types;

/** AVG: the sum over the count, as a DOUBLE. */
class qbe extends jke
{
    qbe(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(owner, frame, ec);
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return acc.n == 0 ? null : acc.sum.doubleValue() / acc.n;
    }

    @Override
    int c()
    {
        return Types.DOUBLE;
    }
}
