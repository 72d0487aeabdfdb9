package MelveTro;

import java.sql.Types;

/** An expression that evaluates to a cell on a row and describes its result column. */
abstract class ExpressionNode extends Expression
{
    /** Evaluates this node on the row; a node with no value of its own gives NULL. */
    public Cell evaluate(Row row) throws Exception
    {
        return Cells.NULL;
    }

    public void bind(ExecutionContext ec) throws Exception
    {
    }

    public boolean E()
    {
        return false;
    }

    public boolean F()
    {
        return false;
    }

    /** The column name. */
    public String getColumnName()
    {
        return null;
    }

    public Frame createFrame(int id, int select)
    {
        return buildFrame(id, select);
    }

    protected Frame buildFrame(int id, int select)
    {
        return new Frame(id, "", "", "", "", getColumnName(), getLabel(), Types.OTHER, 0, 0, 0, 0, false, false, false, false,
                         false, false, false, null, null, null);
    }
}
