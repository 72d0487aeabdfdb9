package MelveTro;

import java.sql.Types;

/** An expression that evaluates to a cell on a row and describes its result column. */
abstract class ExpressionNode extends Expression
{
    /** Evaluates this node on the row; a node with no value of its own gives NULL. */
    public Cell e(Row row) throws Exception
    {
        return hce.e;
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
    public String q()
    {
        return null;
    }

    public Frame createFrame(int id, int select)
    {
        return a(id, select);
    }

    protected Frame a(int id, int select)
    {
        return new Frame(id, "", "", "", "", q(), t(), Types.OTHER, 0, 0, 0, 0, false, false, false, false,
                         false, false, false, null, null, null);
    }
}
