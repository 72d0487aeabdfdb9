package MelveTro;

import java.util.Hashtable;
import java.util.List;

/** What a driver calls on a window function, in order: evaluate every row, process every row, then evaluateWindow. */
interface WindowProcessor extends NamedExpression
{
    List<Expression> addSelfAndChildren(List<Expression> exprList);

    Cell evaluate(Row rows, Row row, int value) throws Exception;

    boolean bindCaches(Hashtable<String, ValueCache> sharedCaches, Hashtable<String, RowMap<GroupKey, Row>> sharedIndexes);

    void process(Row row, int rowCount, Hashtable<String, ValueCache> sharedCaches, Hashtable<String, RowMap<GroupKey, Row>> sharedIndexes) throws Exception;

    List<Row> evaluateWindow(ExecutionContext ec, int rowCount, Hashtable<String, ValueCache> sharedCaches, Hashtable<String, RowMap<GroupKey, Row>> sharedIndexes) throws Exception;

    boolean isVolatile();

    void reset();

    void setCurrentIndex(int value);
}
