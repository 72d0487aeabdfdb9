package MelveTro;

import java.math.BigDecimal;

/** A cell whose value is the result its evaluator gives for the values taken so far. */
class Accumulator extends Cell
{
    private final ExpressionEvaluator evaluator;
    long count;
    Object value;
    BigDecimal sum = BigDecimal.ZERO;
    double squares;

    Accumulator(ExpressionEvaluator evaluator)
    {
        super(null);
        this.evaluator = evaluator;
    }

    @Override
    public Object getValue()
    {
        return evaluator.result(this);
    }

    Accumulator copy()
    {
        Accumulator acc = new Accumulator(evaluator);
        acc.count = count;
        acc.value = value;
        acc.sum = sum;
        acc.squares = squares;
        return acc;
    }

    void reset()
    {
        count = 0;
        value = null;
        sum = BigDecimal.ZERO;
        squares = 0;
    }
}
