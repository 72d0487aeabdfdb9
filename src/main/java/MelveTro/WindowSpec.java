package MelveTro;

/** A window's frame clause: ROWS or RANGE, its start and its end (null when not given). */
class WindowSpec
{
    private final FrameUnit unit;
    private final FrameBound start;
    private final FrameBound end;

    WindowSpec(FrameUnit unit, FrameBound start, FrameBound end)
    {
        this.unit = unit;
        this.start = start;
        this.end = end;
    }

    FrameUnit getUnit()
    {
        return unit;
    }

    FrameBound getStart()
    {
        return start;
    }

    FrameBound getEnd()
    {
        return end;
    }
}
