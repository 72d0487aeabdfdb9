/*
 * Runs select lists through ExecutionContext.run over six fixed rows of columns p, k and v. The
 * helpers build each expression by hand: agg and win wrap a query, then attach operands and window
 * keys with replaceExpression. run turns the result rows into one bracketed list per select item.
 */
package MelveTro;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Aggregates, outer columns and window functions, run through ExecutionContext. */
class EngineTest
{
    static final ExecutionContext EC = new ExecutionContext("p", "k", "v");
    /**
     * Sorted by k with ties in arrival order, v reads 10, 5, 20, 30, 7, null (input rows 0, 2, 1,
     * 3, 4, 5); the framed expectations follow this order.
     */
    static final List<Object[]> ROWS = List.of(new Object[] { "a", 1, 10 }, new Object[] { "a", 2, 20 }, new Object[] { "b", 1, 5 },
                                               new Object[] { "a", 2, 30 }, new Object[] { "b", 3, 7 }, new Object[] { "a", 4, null });

    static NamedColumn col(String name)
    {
        return new NamedColumn(name, null, null);
    }

    static AggregateExpression agg(String name, ExpressionNode operand)
    {
        AggregateExpression agg = new AggregateExpression(new SelectQuery(name, null, null, null), null);
        agg.replaceExpression(null, operand);
        return agg;
    }

    static WindowExpression win(String name, WindowSpec spec, boolean partition, boolean order, boolean ignoreNulls, ExpressionNode... args) throws Exception
    {
        List<ExpressionNode> part = partition ? List.of(col("p")) : List.of();
        WindowExpression win = new WindowExpression(new NullHandlingQuery(name, null, List.of(args), part, ignoreNulls), spec, null);
        for (ExpressionNode arg : args)
            win.replaceExpression(null, arg);
        if (partition)
            win.replaceExpression(null, new WindowKey(part, null));
        // The order key holds the partition columns first and then k, so the rows of one partition
        // sort together.
        if (order)
            win.replaceExpression(null, new WindowKey(part, List.of(col("k"))));
        return win;
    }

    static WindowSpec rows(FrameBound start, FrameBound end)
    {
        return new WindowSpec(FrameUnit.ROWS, start, end);
    }

    static FrameBound bound(FrameBoundType type, BoundValue offset)
    {
        return new FrameBound(type, offset);
    }

    /** Each column of the result, in input order, joined by spaces. */
    static String run(Expression... select) throws Exception
    {
        List<Object[]> rows = EC.run(List.of(select), ROWS);
        List<String> columns = new ArrayList<>();
        for (int i = 0; i < select.length; i++)
        {
            List<Object> column = new ArrayList<>();
            for (Object[] row : rows)
                column.add(row[i]);
            columns.add(column.toString());
        }
        return String.join(" ", columns);
    }

    @Test
    void aggregatesThroughTheDriver() throws Exception
    {
        // Index 3 takes '*' and index 13 takes k, all others take v; so the second COUNT counts
        // all six rows while the first skips the null v.
        String[] names = { "SUM", "AVG", "COUNT", "COUNT", "MIN", "MAX", "COUNT_BIG", "FIRST", "LAST", "VAR", "VARP", "STDEV", "STDEVP", "MEDIAN" };
        List<AggregateExpression> select = new ArrayList<>();
        for (String name : names)
            select.add(agg(name, col(select.size() == 3 ? "*" : select.size() == 13 ? "k" : "v")));
        Object[] row = EC.run(select, ROWS).get(0);
        // Over v = 10, 20, 5, 30, 7 and a null: sum 72, average 72 / 5 = 14.4, and COUNT(v) and
        // COUNT_BIG both give 5.
        assertEquals("[72, 14.4, 5, 6, 5, 30, 5, 10, 7]", Arrays.toString(Arrays.copyOf(row, 9)));
        // Sum of squares 1474 minus 5 × 14.4² = 1036.8 leaves 437.2; over 4 that is 109.3 for VAR,
        // over 5 it is 87.44 for VARP.
        assertEquals(109.3, (Double) row[9], 1e-9);
        assertEquals(87.44, (Double) row[10], 1e-9);
        assertEquals(Math.sqrt(109.3), (Double) row[11], 1e-9);
        assertEquals(Math.sqrt(87.44), (Double) row[12], 1e-9);
        assertEquals(4, row[13]);
        // COUNT reports INTEGER, AVG DOUBLE, and SUM the type of its operand column.
        assertEquals(Types.INTEGER, select.get(2).createFrame(1, 0).type);
        assertEquals(Types.DOUBLE, select.get(1).createFrame(2, 0).type);
        assertEquals(col("v").createFrame(3, 0).type, select.get(0).createFrame(3, 0).type);

        // SUM over '*' is refused with an SQLException carrying this error code.
        SQLException e = assertThrows(SQLException.class, () -> EC.run(List.of(agg("SUM", col("*"))), ROWS));
        assertEquals(393217, e.getErrorCode());
    }

    @Test
    void derivedColumnReadsTheRowLastSet() throws Exception
    {
        NamedColumn outer = col("v");
        AggregateExpression sum = agg("SUM", outer);
        outer.setParent(sum);
        // Wrapping outer in a DerivedColumn puts the wrapper in its place under sum.
        DerivedColumn derived = new DerivedColumn(outer, new ColumnSource());
        assertSame(derived, sum.getChildren().get(0));
        assertEquals("[null]", run(sum));
        Row row = new Row();
        for (Object value : ROWS.get(1))
            row.add(new Cell(value));
        derived.setValue(row);
        // The set row has v = 20 and each of the six input rows reads it, so the sum is 6 × 20 =
        // 120.
        assertEquals("[120]", run(sum));
        DerivedColumn copy = (DerivedColumn) derived.copy();
        assertSame(derived, outer.getParent());
        assertEquals("[120]", run(agg("SUM", copy)));
    }

    @Test
    void ranking() throws Exception
    {
        // Partition a by k is 1, 2, 2, 4: ROW_NUMBER counts 1 to 4 in arrival order, RANK gives
        // both ties 2 and skips to 4, DENSE_RANK gives 1, 2, 2, 3.
        assertEquals("[a, a, b, a, b, a] [1, 2, 1, 3, 2, 4] [1, 2, 1, 2, 2, 4] [1, 2, 1, 2, 2, 3]",
                     run(col("p"), win("ROW_NUMBER", null, true, true, false), win("RANK", null, true, true, false), win("DENSE_RANK", null, true, true, false)));
    }

    @Test
    void framedAndPeerAggregates() throws Exception
    {
        FrameBound current = bound(FrameBoundType.CURRENT_ROW, null);
        FrameBound one = bound(FrameBoundType.OFFSET, new Literal(TokenKind.NUMBER, "1"));
        // One row on each side in k order: input row 1 (v 20) sums 5 + 20 + 30 = 55, and the last
        // row sums 7 and NULL to 7.
        assertEquals("[15, 55, 35, 57, 37, 7]", run(win("SUM", rows(one, one), false, true, false, col("v"))));
        // From each row to the end: the last row sees only a NULL, and SUM over no values is NULL.
        assertEquals("[72, 57, 62, 37, 7, null]", run(win("SUM", rows(current, bound(FrameBoundType.UNBOUNDED_FOLLOWING, null)), false, true, false, col("v"))));
        // ORDER BY without a frame sums up to the current row's last peer, so both k = 2 rows get
        // 10 + 5 + 20 + 30 = 65.
        assertEquals("[15, 65, 15, 65, 72, 72]", run(win("SUM", null, false, true, false, col("v"))));
        // PARTITION BY alone sums the whole partition: 60 for a and 5 + 7 = 12 for b.
        assertEquals("[60, 60, 12, 60, 12, 60]", run(win("SUM", null, true, false, false, col("v"))));
        WindowExpression all = win("SUM", null, false, false, false, col("v"));
        assertEquals("[72, 72, 72, 72, 72, 72]", run(all));
        assertEquals("[72, 72, 72, 72, 72, 72]", run(all));
        WindowSpec rangeFromStart = new WindowSpec(FrameUnit.RANGE, bound(FrameBoundType.UNBOUNDED_PRECEDING, null), null);
        assertFalse(win("SUM", rangeFromStart, false, true, false, col("v")).isVolatile());
    }

    @Test
    void valueFunctions() throws Exception
    {
        assertEquals("[10, 10, 5, 10, 5, 10]", run(win("FIRST_VALUE", null, true, true, false, col("v"))));
        // The default frame ends at the last peer, so partition a's k = 2 rows both see 30 and its
        // k = 4 row sees its own NULL.
        assertEquals("[10, 30, 5, 30, 7, null]", run(win("LAST_VALUE", null, true, true, false, col("v"))));
        assertEquals("[10, 30, 5, 30, 7, 30]", run(win("LAST_VALUE", null, true, true, true, col("v"))));
        ColumnRef two = new ColumnRef(new Literal(2, Types.INTEGER), null, null);
        // A second value exists only once two rows are in the frame: each partition's first row
        // gets NULL, b's second row gets 7.
        assertEquals("[null, 20, null, 20, 7, 20]", run(win("NTH_VALUE", null, true, true, false, col("v"), two)));
    }

    @Test
    void refusalsAndBoundaryErrors() throws Exception
    {
        // RANK without ORDER BY and ROW_NUMBER with an explicit frame are both refused.
        assertThrows(SQLException.class, () -> run(win("RANK", null, true, false, false)));
        FrameBound current = bound(FrameBoundType.CURRENT_ROW, null);
        assertThrows(SQLException.class, () -> run(win("ROW_NUMBER", rows(current, current), false, true, false)));
        // Zero, a negative, a large number and a VARCHAR literal are each rejected while the
        // window is built, before any run.
        for (BoundValue offset : List.of(new Literal(TokenKind.NUMBER, "0"), new Literal(TokenKind.NUMBER, "-1"), new Literal(TokenKind.NUMBER, "1073741823"), new Literal("1", Types.VARCHAR)))
        {
            SQLException e = assertThrows(SQLException.class, () -> win("SUM", rows(bound(FrameBoundType.OFFSET, offset), null), false, true, false, col("v")));
            assertTrue(e.getMessage().startsWith("Boundary value should be"));
        }
    }
}
