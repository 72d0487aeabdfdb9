package MelveTro;

/** A column of the input, by name; binding finds its index among the ExecutionContext's columns. */
class tfe extends ExpressionNode
{
    private final String name;
    private final String label;
    private int index;

    tfe(String name, String label, Expression parent)
    {
        this.name = name;
        this.label = label;
        a(parent);
    }

    String e()
    {
        return name;
    }

    @Override
    public String t()
    {
        return label;
    }

    @Override
    public String q()
    {
        return name;
    }

    @Override
    public void bind(ExecutionContext ec)
    {
        index = ec.columns.indexOf(name);
    }

    @Override
    public Cell e(Row row)
    {
        return row.get(index);
    }

    @Override
    public boolean isNullFree()
    {
        return true;
    }
}
