package MelveTro;

/** A bound of a window frame: its kind and, for OFFSET, the offset. */
class FrameBound
{
    private final FrameBoundType type;
    private final BoundValue offset;

    FrameBound(FrameBoundType type, BoundValue offset)
    {
        this.type = type;
        this.offset = offset;
    }

    FrameBoundType getType()
    {
        return type;
    }

    BoundValue getOffset()
    {
        return offset;
    }
}
