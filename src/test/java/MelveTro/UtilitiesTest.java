/*
 * Unit checks on standalone helpers, plus one that reads column metadata from an in-memory H2
 * database through JDBC.
 */
package MelveTro;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import org.junit.jupiter.api.Test;

/** Dates, boolean parsing, the sorted list, algorithm OIDs, SSL state, column identity and type. */
class UtilitiesTest
{
    @Test
    void dateParseFormatCompare() throws Exception
    {
        // The pattern puts the day first, so this is 5 March, and it compares equal to that date
        // given without a time.
        DateValue d = DateValue.parse("05/03/2024 10:30", "dd/MM/yyyy HH:mm");
        assertEquals("2024-03-05", d.format("yyyy-MM-dd"));
        assertEquals(0, d.compareTo(DateValue.parse("2024-03-05")));
        // compareTo returns exactly -1, not just any negative, for a later argument.
        assertEquals(-1, d.compareTo(DateValue.parse("2024-03-06")));
    }

    @Test
    void badDateTextThrows()
    {
        assertThrows(DataException.class, () -> DateValue.parse("no date here"));
    }

    @Test
    void parseBoolean() throws Exception
    {
        ParseBooleanFunction f = new ParseBooleanFunction();
        // With FALSE as the further argument the result is "false"; with no further argument the
        // call throws StringFunctionException.
        assertEquals("false", f.evaluate("no", new String[] { "FALSE" }));
        assertThrows(StringFunctionException.class, () -> f.evaluate("true", new String[0]));
    }

    @Test
    void descendingEqualKeysInInsertionOrder()
    {
        SortedEntryList list = new SortedEntryList();
        LinkedNodeList.Node low = list.insertSorted(1, "low");
        LinkedNodeList.Node a = list.insertSorted(5, "a");
        list.insertSorted(5, "b");
        list.insertSorted(9, "top");
        // Larger keys come first, and the two keys of 5 keep insertion order, a before b.
        assertEquals(java.util.List.of("top", "a", "b", "low"), list.getEntries());
        assertEquals("a", list.removeEntry(a));
        list.swapEntry(low, a);
        list.addEntry(low);
        // The re-added entry goes behind b, the other key of 5, and ahead of low.
        assertEquals(java.util.List.of("top", "b", "a", "low"), list.getEntries());
    }

    @Test
    void nameToOidAndBack()
    {
        assertEquals("2.16.840.1.101.3.4.2.1", HashAlgorithm.getOid("SHA-256"));
        // Looking the identifier up again gives the name without its hyphen.
        assertEquals("SHA256", HashAlgorithm.getName("2.16.840.1.101.3.4.2.1"));
        assertEquals("1.2.840.113549.3.7", HashAlgorithm.getOid("3DESCBC"));
    }

    @Test
    void sslStateMatches() throws Exception
    {
        SslSocketState s = new SslSocketState();
        Session session = new Session();
        s.setState((javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault(), true, session);
        // A match needs the same flag and the same Session instance; Session has no equals, so
        // another Session fails.
        assertTrue(s.matches(true, session));
        assertFalse(s.matches(true, new Session()));
    }

    @Test
    void columnIdentityFromH2() throws Exception
    {
        // H2 reports the in-memory database's name, upper-cased, as the catalog that
        // ColumnIdentity reads.
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:columns"))
        {
            c.createStatement().execute("CREATE TABLE T1 (C1 INT)");
            PreparedStatement ps = c.prepareStatement(
                "SELECT * FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = ? AND COLUMN_NAME = ?");
            ps.setString(1, "T1");
            ps.setString(2, "C1");
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            ColumnIdentity id = ColumnIdentity.fromResultSet(rs);
            assertEquals("COLUMNS", id.catalog);
            assertEquals("PUBLIC", id.schema);
            assertEquals("T1", id.tableName);
            assertEquals("C1", id.columnName);
        }
    }

    @Test
    void decimalType()
    {
        ColumnTypeInfo t = new ColumnTypeInfo();
        // A new ColumnTypeInfo starts at precision 19 and scale 4.
        assertEquals(19, t.precision);
        assertEquals(4, t.scale);
    }
}
