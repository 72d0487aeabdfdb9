package MelveTro;

import java.util.ArrayList;
import java.util.List;

class DerivedColumn extends ColumnWrapper
{
    private final ColumnSource source;
    private NamedColumn column;
	private Row value;

    /**
     * The old parent is read before column.setParent(this) re-parents the column. That parent is
     * then told to swap the column for this wrapper.
     */
    public DerivedColumn(NamedColumn column, ColumnSource source) throws Exception
	{
		super(column);
        this.source = source;
        final Expression parent = column.getParent();
        column.setParent(this);
        if (parent != null)
        {
            parent.replaceExpression(column, this);
        }
        this.column = column;
    }
	
	@Override
	public void bind(ExecutionContext rows) throws Exception
	{
		column.bind(rows);
	}
	
	@Override
	public Cell evaluate(Row row) throws Exception
	{
		// Yields Cells.NULL until setValue is called. Evaluation uses the stored value, not the row
		// passed in.
		return value == null ? Cells.NULL : super.evaluate(value);
	}

	@Override
	public boolean isNullFree()
	{
		return column.isNullFree();
	}
	
    @Override
    protected CopyableExpression copy() throws Exception
	{
		DerivedColumn copy = new DerivedColumn(new NamedColumn(column.getName(), column.getLabel(), null), source);
		copy.value = value;
		return copy;
	}

    @Override
    public List<ExpressionNode> getChildren()
    {
        List<ExpressionNode> children = new ArrayList<ExpressionNode>();
        children.add(this.column);
        return children;
    }

    @Override
    public void replaceExpression(ExpressionNode current, ExpressionNode newValue)
    {
        // Only a NamedColumn replacement for the current column is taken; anything else is silently
        // ignored.
        if (current == this.column)
        {
            if (newValue instanceof NamedColumn)
            {
                this.column = (NamedColumn)newValue;
            }
        }
    }

    @Override
    public Expression getParent()
    {
        return super.getParent();
    }

    public void setValue(Row value)
	{
		this.value = value;
	}
	
	public NamedColumn getColumn() 
	{
		return this.column;
	}

    public ColumnSource getSource()
    {
        return source;
    }
}
