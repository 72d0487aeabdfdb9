package MelveTro;

import java.util.List;

/** A call that says RESPECT NULLS or IGNORE NULLS. */
class NullHandlingQuery extends SelectQuery
{
    private final boolean ignoreNulls;

    NullHandlingQuery(String name, String label, List<ExpressionNode> columns, List<ExpressionNode> partitionBy, boolean ignoreNulls)
    {
        super(name, label, columns, partitionBy);
        this.ignoreNulls = ignoreNulls;
    }

    boolean isIgnoreNulls()
    {
        return ignoreNulls;
    }
}
