package MelveTro;

/** Base of a column wrapper: evaluates the column it was made with. */
abstract class ColumnWrapper extends CopyableExpression
{
    private final NamedColumn column;

    ColumnWrapper(NamedColumn column)
    {
        this.column = column;
    }

    @Override
    public Cell evaluate(Row row) throws Exception
    {
        return column.evaluate(row);
    }
}
