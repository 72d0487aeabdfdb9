package MelveTro;

/** A value in a row; a null value is SQL NULL. */
class Cell
{
    private final Object value;

    Cell(Object value)
    {
        this.value = value;
    }

    public Object getValue()
    {
        return value;
    }
}
