package MelveTro;

import java.util.List;

/** The call an aggregate or window expression stands for: function name, label, columns and clauses. */
class SelectQuery extends ExpressionNode
{
    private final String name;
    private final String label;
    private final List<ExpressionNode> columns;
    private final List<ExpressionNode> partitionBy;

    SelectQuery(String name, String label, List<ExpressionNode> columns, List<ExpressionNode> partitionBy)
    {
        this.name = name;
        this.label = label;
        this.columns = columns;
        this.partitionBy = partitionBy;
    }

    /** The function name. */
    String getFunctionName()
    {
        return name;
    }

    /** The label. */
    String getAlias()
    {
        return label;
    }

    List<ExpressionNode> getColumns()
    {
        return columns;
    }

    /** The query holds its clauses itself. */
    SelectQuery getClauses()
    {
        return this;
    }

    List<ExpressionNode> getPartitionBy()
    {
        return partitionBy;
    }
}
