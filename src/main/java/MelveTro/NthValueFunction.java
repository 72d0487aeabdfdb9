package MelveTro;

import java.util.List;

/** NTH_VALUE(x, N): the frame's Nth value, NULL while the frame has fewer. */
class NthValueFunction extends ValueFunction
{
    private final WindowExpression owner;

    NthValueFunction(WindowExpression owner, Frame frame, ExecutionContext ec)
    {
        super(frame, ignoresNulls(owner), 0);
        this.owner = owner;
    }

    /** N is the call's last argument. */
    @Override
    protected int nth()
    {
        List<Cell> values = owner.getValues();
        return Integer.parseInt(String.valueOf(values.get(values.size() - 1).getValue()));
    }
}
