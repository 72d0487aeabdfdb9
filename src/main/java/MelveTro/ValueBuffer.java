package MelveTro;

/** A row that holds a window's values while its frame moves. */
class ValueBuffer extends Row
{
    ValueBuffer(int size)
    {
        super(size);
    }
}
