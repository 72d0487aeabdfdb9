package MelveTro;

import java.sql.Types;

/** COUNT_BIG: COUNT as a BIGINT. */
class sce extends rce
{
    sce(AggregateExpression owner, ExecutionContext ec)
    {
        super(owner, ec);
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return acc.n;
    }

    @Override
    int c()
    {
        return Types.BIGINT;
    }
}
