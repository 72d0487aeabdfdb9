/*
 * Reads one input column by position: bind looks the name up among the context's columns, and
 * evaluate returns that cell of the row.
 */
package MelveTro;

/** A column of the input, by name; binding finds its index among the ExecutionContext's columns. */
class NamedColumn extends ExpressionNode
{
    private final String name;
    private final String label;
    /**
     * Stays 0 until bind, so evaluating before bind reads the first column.
     */
    private int index;

    NamedColumn(String name, String label, Expression parent)
    {
        this.name = name;
        this.label = label;
        setParent(parent);
    }

    String getName()
    {
        return name;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    @Override
    public String getColumnName()
    {
        return name;
    }

    @Override
    public void bind(ExecutionContext ec)
    {
        // indexOf gives -1 when the name is not a column, and the first match when names repeat.
        index = ec.columns.indexOf(name);
    }

    @Override
    public Cell evaluate(Row row)
    {
        return row.get(index);
    }

    @Override
    public boolean isNullFree()
    {
        return true;
    }
}
