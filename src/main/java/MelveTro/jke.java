package MelveTro;

import java.math.BigDecimal;

/** SUM: NULL over no values. */
class jke extends ExpressionEvaluator
{
    jke(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame);
    }

    @Override
    protected void add(Accumulator acc, Object value)
    {
        acc.n++;
        acc.sum = acc.sum.add(new BigDecimal(value.toString()));
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return acc.n == 0 ? null : acc.sum;
    }
}
