package MelveTro;

/** How a window frame counts: by rows, or by ranges of peers. */
enum FrameUnit
{
    ROWS, RANGE
}
