/*
 * Turns each input array into a Row of Cells, binds every select item, then takes one of two paths
 * chosen by the first item. The aggregate path folds all rows into a single group row. The other
 * path gathers the window items' cell lists and gives each row a RowRef holding those cells. Each
 * window item then fills its cells over all rows before one output row per input row is read out.
 */
package MelveTro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/** The input's column names, and the driver that runs a select list over the input's rows. */
class ExecutionContext
{
    final List<String> columns;

    ExecutionContext(String... columns)
    {
        // Arrays.asList keeps the given order; a name's position here is the index NamedColumn
        // reads from each row.
        this.columns = Arrays.asList(columns);
    }

    /**
     * Binds the select list and runs it over the rows. A list of aggregates gives one row; else
     * each input row gives one, its window expressions' results and its other items' values.
     */
    List<Object[]> run(List<? extends Expression> select, List<Object[]> input) throws Exception
    {
        List<Row> rows = new ArrayList<>();
        for (Object[] values : input)
        {
            Row row = new Row();
            for (Object value : values)
                row.add(new Cell(value));
            rows.add(row);
        }
        // Binding comes first so that named columns know their index before any row is evaluated.
        for (Expression expr : select)
            ((ExpressionNode) expr).bind(this);

        List<Object[]> result = new ArrayList<>();
        // Only the first item decides the path, and on this path every item is then cast to
        // AggregateExpression.
        if (select.get(0).isAggregate())
        {
            Row group = new Row();
            for (int i = 0; i < select.size(); i++)
            {
                // One slot per item, and each item is told its slot, so item i accumulates into
                // group cell i.
                group.add(null);
                select.get(i).setCellIndex(i);
            }
            for (int r = 0; r < rows.size(); r++)
            {
                for (Expression expr : select)
                {
                    AggregateExpression agg = (AggregateExpression) expr;
                    // fresh is true only for the first input row, so accumulators start there;
                    // with no input rows none is made and every group cell stays null.
                    agg.aggregate(group, r == 0);
                    agg.evaluateRow(rows.get(r));
                }
            }
            Object[] values = new Object[select.size()];
            for (int i = 0; i < values.length; i++)
                values[i] = select.get(i).computeResult(group).getValue();
            result.add(values);
            return result;
        }

        List<Expression> cells = null;
        for (Expression expr : select)
            if (expr.isWindowed())
                cells = ((WindowProcessor) expr).addSelfAndChildren(cells);
        int[] at = new int[select.size()];
        // at[i] is item i's position in the cell list, or -1 when no item is windowed.
        for (int i = 0; i < at.length; i++)
            at[i] = cells == null ? -1 : cells.indexOf(select.get(i));
        List<RowRef> refs = new ArrayList<>();
        for (Row row : rows)
        {
            RowRef ref = new RowRef(row);
            // Windowed cells are left null for their window to fill; the rest are computed now
            // from the source row.
            for (int i = 0; cells != null && i < cells.size(); i++)
                ref.add(cells.get(i).isWindowed() ? null : ((ExpressionNode) cells.get(i)).evaluate(row));
            refs.add(ref);
        }
        for (int i = 0; i < at.length; i++)
        {
            if (!select.get(i).isWindowed())
                continue;
            WindowProcessor window = (WindowProcessor) select.get(i);
            int p = at[i];
            // Each window is reset before its pass and given the slot after its own position.
            // evaluate and then process run over every row before evaluateWindow finishes.
            window.reset();
            window.setCurrentIndex(p + 1);
            for (RowRef ref : refs)
                window.evaluate(ref.source, ref, p);
            // Caches and indexes are made new for each window item, so nothing is shared between
            // items.
            Hashtable<String, ValueCache> caches = new Hashtable<>();
            Hashtable<String, RowMap<GroupKey, Row>> indexes = new Hashtable<>();
            for (RowRef ref : refs)
                window.process(ref, refs.size(), caches, indexes);
            window.evaluateWindow(this, refs.size(), caches, indexes);
        }
        for (RowRef ref : refs)
        {
            Object[] values = new Object[select.size()];
            for (int i = 0; i < values.length; i++)
            {
                Expression expr = select.get(i);
                // Windowed items are read from their slot in the RowRef, others evaluated on the
                // source row; output keeps input order.
                values[i] = (expr.isWindowed() ? ref.get(at[i]) : ((ExpressionNode) expr).evaluate(ref.source)).getValue();
            }
            result.add(values);
        }
        return result;
    }
}
