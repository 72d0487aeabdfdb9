package MelveTro;

/** A function call over rows: its name and the row-by-row step. */
abstract class FunctionExpression extends ExpressionNode
{
    private final String name;

    FunctionExpression(String name, Expression parent)
    {
        this.name = name;
        setParent(parent);
    }

    public String getName()
    {
        return name;
    }

    /** The cell of the rows this call accumulates into. */
    protected int getIndex()
    {
        return getCellIndex();
    }

    /** Takes one input row. */
    protected abstract Cell evaluateRow(Row row) throws Exception;
}
