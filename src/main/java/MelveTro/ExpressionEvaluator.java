package MelveTro;

import java.sql.Types;

/**
 * Computes one function over the values handed to it, in an Accumulator that lives in a row's
 * cell, and describes the function's result column.
 */
abstract class ExpressionEvaluator
{
    private final Frame frame;
    private Accumulator target;

    /** frame describes the operand's column. */
    ExpressionEvaluator(Frame frame)
    {
        this.frame = frame;
    }

    /** Takes one value that is not passed over. */
    protected abstract void add(Accumulator acc, Object value) throws Exception;

    /** The result of the values taken. */
    protected abstract Object result(Accumulator acc);

    /** Whether SQL NULL values are passed over. */
    protected boolean skipsNulls()
    {
        return true;
    }

    private static boolean isRanking(String name)
    {
        return Strings.equalsIgnoreCase(name, FunctionNames.ROW_NUMBER) || Strings.equalsIgnoreCase(name, FunctionNames.RANK)
               || Strings.equalsIgnoreCase(name, FunctionNames.DENSE_RANK);
    }

    /** Called at bind: a ranking function needs an ORDER BY. */
    void bindWindow(String name, Expression expr, Expression partition, Expression order, boolean framed) throws Exception
    {
        if (order == null && isRanking(name))
            throw ErrorFactory.create(new SqlError(ErrorCategory.STMT, "Window function " + name.toUpperCase() + " requires ORDER BY"));
    }

    /** A ranking function takes no window frame. */
    static void check(String name) throws Exception
    {
        if (isRanking(name))
            throw ErrorFactory.create(new SqlError(ErrorCategory.STMT, "Window function " + name.toUpperCase() + " cannot have a window frame"));
    }

    /** Targets the accumulator in row[idx]; fresh puts a new one there first. */
    void setTarget(Row row, int idx, boolean fresh)
    {
        if (fresh)
            row.set(idx, new Accumulator(this));
        target = (Accumulator) row.get(idx);
    }

    /** Adds the value (Java null adds nothing) and gives the accumulator. */
    Cell addValue(Cell value) throws Exception
    {
        if (value != null && !(value.getValue() == null && skipsNulls()))
            add(target, value.getValue());
        return target;
    }

    /** The result held in row[idx]. */
    Cell getResult(Row row, int idx)
    {
        return row.get(idx);
    }

    /** The result's type, by default the operand's. */
    int getType()
    {
        return frame.type;
    }

    int getPrecision(int type, boolean strict)
    {
        return type == Types.INTEGER ? 10 : type == Types.BIGINT ? 19 : type == Types.DOUBLE ? 15 : frame.precision;
    }

    int getScale(int type, boolean strict)
    {
        return frame != null && type == frame.type ? frame.scale : 0;
    }

    /** Display size: the digits, a sign and a point. */
    int getDisplaySize(int type, int precision, boolean strict)
    {
        return precision + 2;
    }

    /** Whether the accumulator has taken a value. */
    boolean isAtEnd()
    {
        return !isAtStart();
    }

    /** Whether the accumulator has taken nothing yet. */
    boolean isAtStart()
    {
        return target == null || target.count == 0;
    }
}
