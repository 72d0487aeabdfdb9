package MelveTro;

import java.sql.Types;

/** VAR (of a sample), and the base of VARP, STDEV and STDEVP. */
class VarFunction extends ExpressionEvaluator
{
    private final boolean population;
    private final boolean root;

    VarFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        this(frame, false, false);
    }

    protected VarFunction(Frame frame, boolean population, boolean root)
    {
        super(frame);
        this.population = population;
        this.root = root;
    }

    @Override
    protected void add(Accumulator acc, Object value)
    {
        double x = ((Number) value).doubleValue();
        acc.count++;
        acc.sum = acc.sum.add(java.math.BigDecimal.valueOf(x));
        acc.squares += x * x;
    }

    /** NULL when there are too few values: none for a population, fewer than two for a sample. */
    @Override
    protected Object result(Accumulator acc)
    {
        long n = acc.count;
        if (n < (population ? 1 : 2))
            return null;
        double mean = acc.sum.doubleValue() / n;
        double variance = (acc.squares - n * mean * mean) / (population ? n : n - 1);
        return root ? Math.sqrt(variance) : variance;
    }

    @Override
    int getType()
    {
        return Types.DOUBLE;
    }
}
