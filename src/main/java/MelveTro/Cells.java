package MelveTro;

/** Holds the NULL cell. */
class Cells
{
    static final Cell NULL = new Cell(null);
}
