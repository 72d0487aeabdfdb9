/*
 * Builds a context whose column names match the positions in each Object[], since NamedColumn
 * binds by that index, and runs two select lists through ExecutionContext.run. The first list
 * starts with an aggregate, so it comes back as one row. The second mixes plain columns with a
 * window item, so it comes back as one row per input row.
 */
package MelveTro;

import java.util.Arrays;
import java.util.List;

/** Runs SUM(v), then ROW_NUMBER() OVER (PARTITION BY p ORDER BY k), over six rows (p, k, v). */
class Example
{
    public static void main(String[] args) throws Exception
    {
        ExecutionContext ec = new ExecutionContext("p", "k", "v");
        List<Object[]> rows = List.of(new Object[] { "a", 1, 10 }, new Object[] { "a", 2, 20 }, new Object[] { "b", 1, 5 },
                                      new Object[] { "a", 2, 30 }, new Object[] { "b", 3, 7 }, new Object[] { "a", 4, null });

        AggregateExpression sum = new AggregateExpression(new SelectQuery("SUM", "total", null, null), null);
        sum.replaceExpression(null, new NamedColumn("v", null, null));
        // Only the first row and cell exist on the aggregate path, so get(0)[0] is the whole
        // answer.
        System.out.println("SUM(v) = " + ec.run(List.of(sum), rows).get(0)[0]);

        List<ExpressionNode> partitionBy = List.of(new NamedColumn("p", null, null));
        WindowExpression rowNumber = new WindowExpression(new SelectQuery("ROW_NUMBER", "rn", List.of(), partitionBy), null, null);
        rowNumber.replaceExpression(null, new WindowKey(partitionBy, null));
        rowNumber.replaceExpression(null, new WindowKey(partitionBy, List.of(new NamedColumn("k", null, null))));
        System.out.println("p, k, v, ROW_NUMBER() OVER (PARTITION BY p ORDER BY k):");
        List<ExpressionNode> select = List.of(new NamedColumn("p", null, null), new NamedColumn("k", null, null), new NamedColumn("v", null, null), rowNumber);
        // Six rows come back in input order: p, k and v are read from each source row, and the
        // last value from the window's cell.
        for (Object[] row : ec.run(select, rows))
            System.out.println("  " + Arrays.toString(row));
    }
}
