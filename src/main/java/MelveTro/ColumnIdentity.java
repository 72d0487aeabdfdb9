/*
 * Holds the catalog, schema, table and column name of one real column, built only through
 * fromResultSet from a metadata result row.
 */
package MelveTro;

import java.sql.ResultSet;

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
     * Reads the current row by column label; a value that is not a String or null makes the cast
     * throw ClassCastException.
     */
    static ColumnIdentity fromResultSet(ResultSet rs) throws Exception
    {
        return new ColumnIdentity((String) rs.getObject("TABLE_CATALOG"),
                                (String) rs.getObject("TABLE_SCHEMA"),
                                (String) rs.getObject("TABLE_NAME"),
                                (String) rs.getObject("COLUMN_NAME"));
    }
}
