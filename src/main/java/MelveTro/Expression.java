package MelveTro;

import java.util.List;

/**
 * A node of an expression tree: its parent, its children and what a select list asks of it. The
 * defaults answer for a node that is none of these things.
 */
abstract class Expression
{
    private Expression parent;

    public Expression getParent()
    {
        return parent;
    }

    public void setParent(Expression parent)
    {
        this.parent = parent;
    }

    public void replaceExpression(ExpressionNode current, ExpressionNode replacement)
    {
    }

    public List<ExpressionNode> getChildren()
    {
        return null;
    }

    public Cell computeResult(Row row) throws Exception
    {
        return null;
    }

    public boolean isOrder()
    {
        return false;
    }

    public boolean isPartition()
    {
        return false;
    }

    public boolean isAggregate()
    {
        return false;
    }

    public boolean isOrdered()
    {
        return false;
    }

    public boolean isWindowed()
    {
        return false;
    }

    public boolean isNullFree()
    {
        return false;
    }

    public boolean isAverage()
    {
        return false;
    }

    public boolean isCount()
    {
        return false;
    }

    /** The label. */
    public String getLabel()
    {
        return null;
    }

    /** The index of this expression's cell in the rows it works on. */
    public int getCellIndex()
    {
        return 0;
    }

    public void setCellIndex(int index)
    {
    }

    /** The display size. */
    public int getDisplaySize()
    {
        return 0;
    }

    public void setDisplaySize(int size)
    {
    }

    public Expression[] w()
    {
        return null;
    }
}
