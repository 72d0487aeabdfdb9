package MelveTro;

import java.sql.SQLException;

/** Makes an SqlError into the exception that reports it. */
class ErrorFactory
{
    static SQLException create(SqlError error)
    {
        return new SQLException(error.message, null, error.code);
    }
}
