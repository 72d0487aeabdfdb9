package MelveTro;

/**
 * Keeps one of the values handed to it: the nth taken, or the last when nth is 0. Used as it is
 * for a name that is no aggregate, and the base of FIRST, LAST and the value window functions.
 */
class ValueFunction extends ExpressionEvaluator
{
    private final boolean skipNulls;
    private final int nth;

    ValueFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        this(frame, false, 0);
    }

    protected ValueFunction(Frame frame, boolean skipNulls, int nth)
    {
        super(frame);
        this.skipNulls = skipNulls;
        this.nth = nth;
    }

    /** Whether the window function was asked to IGNORE NULLS. */
    static boolean ignoresNulls(WindowExpression owner)
    {
        return owner.getOptions() != null && owner.getOptions().containsKey("ignore_nulls");
    }

    @Override
    protected boolean skipsNulls()
    {
        return skipNulls;
    }

    protected int nth()
    {
        return nth;
    }

    @Override
    protected void add(Accumulator acc, Object value)
    {
        int k = nth();
        if (++acc.count == k || k == 0)
            acc.value = value;
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return acc.value;
    }
}
