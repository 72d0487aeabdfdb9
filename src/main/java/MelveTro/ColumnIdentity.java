package MelveTro;

/**
 * Represents an actual column in a table.
 */
class ColumnIdentity
{
	public final String catalog;
    public final String  schema;
    public final String tableName;
    public final String columnName;

    private ColumnIdentity(String catalog, String schema, String tableName, String columnName)
	{
		this.catalog = catalog;
        this.schema = schema;
        this.tableName = tableName;
		this.columnName = columnName;
	}

    /**
     * Reads the four columns by name. Null values stay null, and a non-String value fails the
     * cast.
     */
    static ColumnIdentity fromResultSet(ucd rs) throws Exception
    {
        return new ColumnIdentity((String) rs.a("TABLE_CATALOG"),
                                (String) rs.a("TABLE_SCHEMA"),
                                (String) rs.a("TABLE_NAME"),
                                (String) rs.a("COLUMN_NAME"));
    }
}
