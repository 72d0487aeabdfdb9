package MelveTro;

/** An expression that accumulates into a cell of a group's row. */
interface zee
{
    void aggregate(Row row, boolean fresh);
}
