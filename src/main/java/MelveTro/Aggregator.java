package MelveTro;

/** An expression that accumulates into a cell of a group's row. */
interface Aggregator
{
    void aggregate(Row row, boolean fresh);
}
