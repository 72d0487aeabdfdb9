package MelveTro;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Wraps a JDBC result set; reads the current row's columns by label. */
class ucd
{
    private final ResultSet rs;

    ucd(ResultSet rs)
    {
        this.rs = rs;
    }

    Object a(String column) throws SQLException
    {
        return(rs.getObject(column));
    }
}
