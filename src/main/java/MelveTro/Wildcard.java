package MelveTro;

/** A wildcard operand: a bare '*' or one qualified by a table. */
class Wildcard extends ExpressionNode
{
    private final boolean bare;

    Wildcard(boolean bare)
    {
        this.bare = bare;
    }

    boolean isBare()
    {
        return bare;
    }

    /** Every row counts once. */
    @Override
    public Cell evaluate(Row row)
    {
        return new Cell(Boolean.TRUE);
    }
}
