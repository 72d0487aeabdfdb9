package MelveTro;

/** A wildcard operand: a bare '*' or one qualified by a table. */
class hde extends ExpressionNode
{
    private final boolean bare;

    hde(boolean bare)
    {
        this.bare = bare;
    }

    boolean a()
    {
        return bare;
    }

    /** Every row counts once. */
    @Override
    public Cell e(Row row)
    {
        return new Cell(Boolean.TRUE);
    }
}
