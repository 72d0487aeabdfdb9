package MelveTro;

import java.util.ArrayList;
import java.util.List;

class DerivedColumn extends vje
{
    private final otb source;
    private tfe column;
	private age value;

    /**
     * The old parent is read before column.a(this) re-parents the column. That parent is then told
     * to swap the column for this wrapper.
     */
    public DerivedColumn(tfe column, otb source) throws Exception
	{
		super(column);
        this.source = source;
        final sfe parent = column.B();
        column.a((sfe) this);
        if (parent != null)
        {
            parent.a(column, this);
        }
        this.column = column;
    }
	
	@Override
	public void a(xfe rows) throws Exception
	{
		column.a(rows);
	}
	
	@Override
	public kge e(age row) throws Exception
	{
		// Yields hce.e until setValue is called. Evaluation uses the stored value, not the row
		// passed in.
		return value == null ? hce.e : super.e(value);
	}

	@Override
	public boolean n()
	{
		return column.n();
	}
	
    @Override
    protected tje a() throws Exception
	{
		return new DerivedColumn(column, source);
	}

    @Override
    public List<rfe> m()
    {
        List<rfe> children = new ArrayList<rfe>();
        children.add(this.column);
        return children;
    }

    @Override
    public void a(rfe current, rfe newValue)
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
    public sfe B()
    {
        return super.B();
    }

    public void setValue(age value)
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
