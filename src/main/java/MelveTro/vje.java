package MelveTro;

/** Base of a column wrapper: evaluates the column it was made with. */
abstract class vje extends tje
{
    private final tfe column;

    vje(tfe column)
    {
        this.column = column;
    }

    @Override
    public Cell e(Row row) throws Exception
    {
        return column.e(row);
    }
}
