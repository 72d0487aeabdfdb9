package MelveTro;

import java.util.ArrayList;
import java.util.List;

class DerivedColumn extends vje
{
    private final otb source;
    private tfe column;
	private Row value;

    /**
     * The old parent is read before column.a(this) re-parents the column. That parent is then told
     * to swap the column for this wrapper.
     */
    public DerivedColumn(tfe column, otb source) throws Exception
	{
		super(column);
        this.source = source;
        final Expression parent = column.B();
        column.a((Expression) this);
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
	public Cell e(Row row) throws Exception
	{
		// Yields hce.e until setValue is called. Evaluation uses the stored value, not the row
		// passed in.
		return value == null ? hce.e : super.e(value);
	}

	@Override
	public boolean isNullFree()
	{
		return column.isNullFree();
	}
	
    @Override
    protected tje a() throws Exception
	{
		DerivedColumn copy = new DerivedColumn(new tfe(column.e(), column.t(), null), source);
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
        // Only a tfe replacement for the current column is taken; anything else is silently
        // ignored.
        if (current == this.column)
        {
            if (newValue instanceof tfe)
            {
                this.column = (tfe)newValue;
            }
        }
    }

    @Override
    public Expression B()
    {
        return super.B();
    }

    public void setValue(Row value)
	{
		this.value = value;
	}
	
	public tfe getColumn() 
	{
		return this.column;
	}

    public otb getSource()
    {
        return source;
    }
}
