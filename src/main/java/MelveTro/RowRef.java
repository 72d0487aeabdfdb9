package MelveTro;

/** A row of a window's cells that refers to the input row it was made for. */
class RowRef extends Row
{
    final Row source;

    RowRef(Row source)
    {
        this.source = source;
    }
}
