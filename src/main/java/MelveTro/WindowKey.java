package MelveTro;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A window's PARTITION BY key, or its ORDER BY key, which starts with the PARTITION BY values so
 * that each partition's rows arrive together.
 */
class WindowKey extends ExpressionNode implements NamedExpression
{
    private final List<ExpressionNode> keys;
    private final boolean order;

    /** orderBy null makes the PARTITION BY key. */
    WindowKey(List<ExpressionNode> partitionBy, List<ExpressionNode> orderBy)
    {
        keys = new ArrayList<>(partitionBy);
        order = orderBy != null;
        if (order)
            keys.addAll(orderBy);
    }

    @Override
    public boolean isPartition()
    {
        return !order;
    }

    @Override
    public boolean isOrder()
    {
        return order;
    }

    @Override
    public void bind(ExecutionContext ec) throws Exception
    {
        for (ExpressionNode key : keys)
            key.bind(ec);
    }

    /** The key of the input row that the RowRef refers to: a PartitionKey or a GroupKey. */
    @Override
    public Cell computeResult(Row row) throws Exception
    {
        List<Object> values = new ArrayList<>();
        for (ExpressionNode key : keys)
            values.add(key.evaluate(((RowRef) row).source).getValue());
        return order ? new GroupKey(values) : new PartitionKey(values);
    }

    @Override
    public String getKeyName()
    {
        return keys.stream().map(ExpressionNode::getColumnName).collect(Collectors.joining(","));
    }

    @Override
    public String getValueName()
    {
        return getKeyName();
    }
}
