package MelveTro;

import java.util.ArrayList;

/** Cells by index, and a count (such as the rows of a partition). */
class Row extends ArrayList<Cell>
{
    private int count;

    Row()
    {
    }

    Row(int size)
    {
        super(size);
    }

    int getCount()
    {
        return count;
    }

    void setCount(int count)
    {
        this.count = count;
    }

    /** A copy whose accumulators are copies too. */
    Row copy()
    {
        Row row = new Row(size());
        row.count = count;
        for (Cell cell : this)
            row.add(cell instanceof Accumulator ? ((Accumulator) cell).copy() : cell);
        return row;
    }
}
