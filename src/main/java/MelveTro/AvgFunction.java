package MelveTro;

import java.sql.Types;

/** AVG: the sum over the count, as a DOUBLE. */
class AvgFunction extends SumFunction
{
    AvgFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(owner, frame, ec);
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return acc.count == 0 ? null : acc.sum.doubleValue() / acc.count;
    }

    @Override
    int getType()
    {
        return Types.DOUBLE;
    }
}
