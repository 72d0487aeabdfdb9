package MelveTro;

/** MIN, and the base of MAX: keeps the value that comes first in the order sign gives. */
class MinFunction extends ExpressionEvaluator
{
    private final int sign;

    MinFunction(AggregateExpression owner, Frame frame, ExecutionContext ec)
    {
        this(frame, 1);
    }

    protected MinFunction(Frame frame, int sign)
    {
        super(frame);
        this.sign = sign;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void add(Accumulator acc, Object value)
    {
        if (acc.count++ == 0 || sign * ((Comparable<Object>) value).compareTo(acc.value) < 0)
            acc.value = value;
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return acc.value;
    }
}
