package MelveTro;

/** ROW_NUMBER: a rank where every row is a peer group of its own. */
class RowNumberFunction extends RankFunction
{
    RowNumberFunction(WindowExpression owner, Frame frame, ExecutionContext ec)
    {
        super(owner, frame, ec, false);
    }

    @Override
    protected boolean isNewPeer()
    {
        return true;
    }
}
