package MelveTro;

import java.sql.Types;

/** RANK and DENSE_RANK: peers share a rank; RANK then skips as many ranks as there were peers. */
class RankFunction extends ExpressionEvaluator
{
    private final WindowExpression owner;
    private final boolean dense;

    RankFunction(WindowExpression owner, Frame frame, ExecutionContext ec, boolean dense)
    {
        super(frame);
        this.owner = owner;
        this.dense = dense;
    }

    /** Whether the row being added starts a new peer group. */
    protected boolean isNewPeer() throws Exception
    {
        return owner.getPrecedingRows() != 0;
    }

    @Override
    protected boolean skipsNulls()
    {
        return false;
    }

    @Override
    protected void add(Accumulator acc, Object value) throws Exception
    {
        acc.count++;
        if (isNewPeer())
            acc.value = dense ? (acc.value == null ? 1 : (Integer) acc.value + 1) : (int) acc.count;
    }

    @Override
    protected Object result(Accumulator acc)
    {
        return acc.value;
    }

    @Override
    int getType()
    {
        return Types.INTEGER;
    }
}
