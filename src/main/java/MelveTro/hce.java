package MelveTro;

/** Holds the NULL cell. */
class hce
{
    static final Cell e = new Cell(null);
}
