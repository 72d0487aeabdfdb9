/*
 * Wraps a Literal as an expression. Each evaluate gives a new cell of the literal's value,
 * whatever the row. It counts as NULL-free only when that value is not null.
 */
package MelveTro;

/** An operand that holds a literal. */
class ColumnRef extends ExpressionNode
{
    private final Literal literal;
    private final String label;

    ColumnRef(Literal literal, Expression parent, String label)
    {
        this.literal = literal;
        this.label = label;
        setParent(parent);
    }

    @Override
    public Cell evaluate(Row row)
    {
        return new Cell(literal.getValue());
    }

    @Override
    public boolean isNullFree()
    {
        return literal.getValue() != null;
    }

    @Override
    public String getLabel()
    {
        return label;
    }
}
