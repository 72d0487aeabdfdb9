package MelveTro;

/** The kinds of a window frame's bounds; OFFSET is n PRECEDING at the start and n FOLLOWING at the end. */
enum FrameBoundType
{
    UNBOUNDED_PRECEDING, CURRENT_ROW, UNBOUNDED_FOLLOWING, OFFSET
}
