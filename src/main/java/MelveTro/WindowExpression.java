/*
 * Computes a SQL window function over rows that are gathered first and evaluated afterwards.
 * bind() removes the partition and order child expressions from the argument list and prepares a
 * partition cache and an ordered row map. process() then runs once per row, grouping rows by
 * partition key (keeping each partition's first row with a row count) and indexing them by order
 * key. evaluateWindow() either finishes results per partition or walks the ordered rows through
 * aggregateRows, where the inner WindowState keeps a ring of accumulators for the frame.
 * Expressions with the same keyName or valueName can share a cache or row map through the tables
 * passed in; reset() clears per-run state.
 */
package MelveTro;

import java.sql.Types;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Window function over partitions and an order. process() collects rows per call; evaluateWindow()
 * then writes each row's result into the cell at getCellIndex().
 */
class WindowExpression extends AggregateExpression implements WindowProcessor
{

    /**
     * Names are stored upper-cased so isVolatile can test getName() without regard to case.
     */
    private static HashSet<String> ROW_FUNCTIONS;

    static
    {
        ROW_FUNCTIONS = new HashSet<>();
        ROW_FUNCTIONS.add(FunctionNames.FIRST_VALUE.toUpperCase());
        ROW_FUNCTIONS.add(FunctionNames.ROW_NUMBER.toUpperCase());
        ROW_FUNCTIONS.add(FunctionNames.RANK.toUpperCase());
        ROW_FUNCTIONS.add(FunctionNames.DENSE_RANK.toUpperCase());
        ROW_FUNCTIONS.add(FunctionNames.LAST_VALUE.toUpperCase());
        ROW_FUNCTIONS.add(FunctionNames.NTH_VALUE.toUpperCase());
    }

    /**
     * Keys into the shared cache and index tables; bind sets them from NamedExpression children,
     * and they stay empty strings otherwise.
     */
    private String valueName = "";
    private String keyName = "";
    /**
     * When a function evaluates with a null row, getCell reads the value at currentIndex of
     * rowsBase and getArguments reads the cells just after it.
     */
    private Row rowsBase;
    private int currentIndex;
    private int position;
    /**
     * precedingRows, ignoreNulls, frameRows, partitionOffset and frameSize are overwritten by
     * every initialize call; the first two and frameSize are exposed through getters.
     */
    private int precedingRows;
    private boolean ignoreNulls;
    private List<Row> frameRows;
    private int partitionOffset;
    private int frameSize;
    private Hashtable<String, Object> options;

    private WindowExpression.WindowState state;
    private boolean hasBounds;

    /**
     * Placeholders compared by identity: a shared table entry equal to one of these has not been
     * filled yet, so this expression keeps or builds its own cache or index instead of adopting
     * it.
     */
    static private final ValueCache SENTINEL_CACHE = new SimpleValueCache(null);
    static private final RowMap<GroupKey, Row> EMPTY_INDEX = new RowMapImpl<>(null);

    private Expression partitionExpr;
    private Expression orderExpr;
    private RowMap<GroupKey, Row> rowMap;
    private ValueCache partitionCache;
    private Row defaultRow;


    /**
     * Creates a window expression for the given query, window specification
     * and argument expression.
     */
    public WindowExpression(SelectQuery query, WindowSpec windowSpec, Expression parent) throws Exception
    {
        super(query, parent);

        // Initialize State of Window Function
        this.state = new WindowState(windowSpec, this);

        // Initialize whether this function has bounds
        this.hasBounds = (query.getClauses().getPartitionBy() != null && !query.getClauses().getPartitionBy().isEmpty());

        // Without columns in the query a null column reference is added
        if (query.getColumns() == null || query.getColumns().size() == 0)
        {
            replaceExpression(null, new ColumnRef(Literal.getNullValue(), this, ""));
        }

        // If the query ignores nulls, build the options
        if (query instanceof NullHandlingQuery)
        {
            if (((NullHandlingQuery) query).isIgnoreNulls())
            {
                // options stays null unless nulls are ignored, so getOptions can return null.
                options = new Hashtable<String, Object>();
                options.put("ignore_nulls", true);
            }
        }
    }

    static private void setCell(Row row, int index, Cell cell)
    {
        row.set(index, cell);
    }

    /**
     * This method re-initializes the state of a Window Expression
     */
    private void initialize(Row rows, Row row, int value, boolean ignoreNull, List<Row> frameRows, int partitionOffset, int frameSize) throws Exception
    {
        aggregate(row, false);      // set aggregate
        rowsBase = rows;            // base rows
        precedingRows = value;      // preceding rows
        ignoreNulls = ignoreNull;   // ignore null values
        this.frameRows = frameRows; // frame validation
        this.partitionOffset = partitionOffset; // partition offset
        this.frameSize = frameSize; // frame validation size
        // This must follow the assignment of rowsBase, because getCell and getArguments read their
        // cells from rowsBase when the row is null.
        evaluateRow(null);          // evaluate row
    }

    /**
     * This method adds the expression and its children to the list of
     * expressions
     */
    @Override
    public List<Expression> addSelfAndChildren(List<Expression> exprList)
    {
        /* The self expression should be added at front (first position). */
        int counter = 1;

        // Create the list if it is null
        if (exprList == null)
        {
            // Children are inserted right after this expression in their own order, and entries
            // already in the list move back; for example, the list [A, B] with children [x, order,
            // y] becomes [this, x, y, A, B].
            exprList = new ArrayList<Expression>();
        }

        // Add this to exprList at index 0 of the list
        exprList.add(0, this);

        // Iterate over each expression in the list of the children
        for (Expression expr : getChildren())
        {
            // If the value is not an order or partition
            if (!expr.isOrder() && !expr.isPartition())
            {
                // Add the expression at the value of the counter
                exprList.add(counter++, expr);
            }
        }

        // Return the value of the list
        return exprList;
    }

    /**
     * Returns the Cell for a specific row and value
     */
    @Override
    public Cell evaluate(Row rows, Row row, int value) throws Exception
    {
        // Set position value
        this.position = value;
        // Set the cell index
        setCellIndex(value);

        // Append a row
        aggregate(row, true);

        // Finishes the evaluation of the window expression
        return evaluateRow(rows);
    }

    @Override
    protected int getIndex()
    {
        // Returns the position set by evaluate or evaluateWindow rather than a stored cell index.
        return this.position;
    }

    /**
     * This returns a function expression for a specific node and context
     */
    @Override
    protected ExpressionEvaluator createFunction(ExpressionNode node, ExecutionContext context) throws Exception
    {
        // Names are matched without regard to case; RANK and DENSE_RANK share RankFunction and
        // differ only in its last flag, and any other name falls through to the parent class's
        // functions.
        Frame paramsFrame = node.createFrame(-1, 0);

        // If the name of the function is rank
        if (Strings.equalsIgnoreCase(getName(), FunctionNames.RANK))
            return new RankFunction(this, paramsFrame, context, false);

        // If the name of the function is denserank
        if (Strings.equalsIgnoreCase(getName(), FunctionNames.DENSE_RANK))
            return new RankFunction(this, paramsFrame, context, true);

        // If the name of the function is rownumber
        if (Strings.equalsIgnoreCase(getName(), FunctionNames.ROW_NUMBER))
            return new RowNumberFunction(this, paramsFrame, context);

        // Check if the parameters match a FIRST_VALUE
        if (Strings.equalsIgnoreCase(getName(), FunctionNames.FIRST_VALUE))
            return new FirstValueFunction(this, paramsFrame, context);

        // Check if the parameters match a LAST_VALUE
        if (Strings.equalsIgnoreCase(getName(), FunctionNames.LAST_VALUE))
            return new LastValueFunction(this, paramsFrame, context);

        // Check if the parameters match a NTH_VALUE
        if (Strings.equalsIgnoreCase(getName(), FunctionNames.NTH_VALUE))
            return new NthValueFunction(this, paramsFrame, context);

        // return aggregate value
        return super.createFunction(node, context);
    }


    @Override
    public boolean bindCaches(Hashtable<String, ValueCache> sharedCaches, Hashtable<String, RowMap<GroupKey, Row>> sharedIndexes)
    {
        // Returns true only when an order expression exists, a shared index under valueName is
        // present and is not EMPTY_INDEX, and either there is no partition expression or a
        // non-sentinel shared cache under keyName was adopted. The shared partition cache is
        // assigned before the index is checked, so it stays assigned even when the method then
        // returns false.
        boolean supportsShared = false;

        if (this.partitionExpr == null)
            supportsShared = true;

        if (this.partitionExpr != null && sharedCaches.containsKey(this.keyName))
        {

            ValueCache partitionCache = sharedCaches.get(this.keyName);

            if (partitionCache != SENTINEL_CACHE)
            {
                // A filled shared partition cache is refused when there is no order expression.
                if (orderExpr == null)
                    return false;

                this.partitionCache = partitionCache;
                supportsShared = true;
            }
        }

        if (this.orderExpr != null && sharedIndexes.containsKey(this.valueName))
        {
            RowMap<GroupKey, Row> rowMap = sharedIndexes.get(this.valueName);

            if (rowMap != EMPTY_INDEX)
                this.rowMap = rowMap;
            else
                return false;
        }
        else
            return false;

        return supportsShared;
    }


    @Override
    public void process(Row row, int rowCount, Hashtable<String, ValueCache> sharedCaches, Hashtable<String, RowMap<GroupKey, Row>> sharedIndexes) throws Exception
    {
        // With neither partition nor order, the first row of the run becomes defaultRow. Each row,
        // including that first one, passes through initialize against it and then receives a copy
        // of defaultRow's result cell.
        if (this.partitionExpr == null && this.orderExpr == null)
        {
            this.markReady();

            if (this.defaultRow == null)
                this.defaultRow = row;

            initialize(row, this.defaultRow, 0, false, null, 0, rowCount);
            setCell(row, getCellIndex(), this.defaultRow.get(getCellIndex()));
        }
        else
        {
            if (this.partitionExpr != null)
            {
                boolean doPartition = this.orderExpr == null;
                // Without an order, partition results are computed here row by row. With an order,
                // the partition cache is filled here only when no filled shared cache is available
                // under keyName.
                boolean doInitialize = doPartition || !sharedCaches.containsKey(this.keyName) || sharedCaches.get(this.keyName) == SENTINEL_CACHE;

                if (doPartition || doInitialize)
                {
                    this.markReady();
                    PartitionKey key = (PartitionKey) this.partitionExpr.computeResult(row);
                    key.setFlag(true);

                    Row partitionRow = this.partitionCache.get(key);
                    if (partitionRow == null)
                    {
                        // The first row of a partition becomes its representative. Its count
                        // restarts at 0 and the increment below runs for it too, so after three
                        // rows the count is 3, which aggregateRows reads back as peerCount.
                        row.setCount(0);
                        this.partitionCache.put(key, (RowRef) row);
                        partitionRow = row;

                        if (doPartition)
                        {
                            // For the first row of a partition, initialize gets true as its
                            // ignoreNull argument; later rows of the partition pass false and copy
                            // the partition row's result cell.
                            initialize(row, row, 0, true, null, 0, rowCount);
                        }
                    }
                    else if (doPartition)
                    {
                        initialize(row, partitionRow, 0, false, null, 0, rowCount);
                        setCell(row, getCellIndex(), partitionRow.get(getCellIndex()));
                    }

                    partitionRow.setCount(partitionRow.getCount() + 1);
                }
            }

            // Rows are added to the order index unless a filled shared index already exists under
            // valueName.
            if (this.orderExpr != null && !(sharedIndexes.containsKey(this.valueName) && sharedIndexes.get(this.valueName) != EMPTY_INDEX))
            {
                GroupKey key = (GroupKey) this.orderExpr.computeResult(row);
                key.setFlag(false);
                this.rowMap.put(key, row);
            }
        }
    }

    @Override
    public List<Row> evaluateWindow(ExecutionContext ec, int rowCount, Hashtable<String, ValueCache> sharedCaches, Hashtable<String, RowMap<GroupKey, Row>> sharedIndexes) throws Exception
    {
        this.markReady();

        boolean usesSharedCaches = sharedCaches.containsKey(this.keyName);
        // When keyName is listed in the shared table, this expression's partition cache is
        // published there, replacing whatever stood in that slot, so expressions bound later can
        // adopt it.
        if (usesSharedCaches)
            sharedCaches.put(this.keyName, this.partitionCache);

        // This branch returns null. computeResult runs once per partition row, or once on
        // defaultRow when there is no partition either.
        if (this.orderExpr == null)
        {
            if (this.partitionExpr == null)
            {
                this.computeResult(this.defaultRow);
            }
            else
            {
                for (RowRef row : this.partitionCache.values())
                {
                    this.computeResult(row);
                }

                // A shared cache is left intact for the other expressions using it.
                if (!usesSharedCaches)
                    this.partitionCache.clear();
            }

            return null;
        }
        else
        {
            boolean usesSharedIndex = sharedIndexes.containsKey(this.valueName);
            if (usesSharedIndex)
                sharedIndexes.put(this.valueName, this.rowMap);

            // position is 0 while rows are aggregated and is set to the cell index afterwards, so
            // getIndex() differs between the two phases.
            this.position = 0;
            // Here the order expression exists, so isBounded is true exactly when there is a
            // partition expression. Only the order-only case gets an orFlags list, which records
            // each row's peer flag so the second pass inside aggregateRows can replay them without
            // order keys; acceptedRows is the run's row count.
            List<Row> result = aggregateRows(!this.isOrderOnly(), this.rowMap.getKeys(), this.rowMap.values(), new ArrayList<>(), 0, this.rowMap.getKeys().size(), this.isOrderOnly() ? new ArrayList<>() : null, this.partitionExpr, ec, rowCount);
            this.position = this.getCellIndex();

            if (!usesSharedIndex)
                this.rowMap.clear();

            return result;
        }
    }

    /**
     * Walks sourceRows in order-key order. A row's orderFlag is nonzero when it starts a new peer
     * group and 0 when it ties with the group's key in RANGE mode; only nonzero flags advance the
     * frame cursor. In bounded mode every ring slot is fed the row through initialize, and
     * addValue then sets or queues the row's result. In unbounded mode rows are only collected in
     * results and then run through a second, bounded call with orderKeys null and the recorded
     * flags, sized by the full count.
     */
    private List<Row> aggregateRows(boolean isBounded, Collection<GroupKey> orderKeys, Collection<Row> sourceRows, List<Row> targetRows, int partitionOffset, int partitionCount, List<Integer> orFlags, Expression partitionExpr, ExecutionContext ec, int acceptedRows) throws Exception
    {
        RowRef currentPartitionRow = null;
        GroupKey previousOrderKey = null;
        // peerCount starts as the caller's count and is replaced by each partition's row count,
        // which advance uses to size the frame.
        int peerCount = partitionCount;
        int partionOffset = partitionOffset;

        boolean isNewFrame = true;
        // Set at a partition change once targetRows already holds acceptedRows rows; the loop then
        // stops before the next row.
        boolean hitAcceptedRows = false;

        // Rows held back until their partition is complete
        List<Row> results = isBounded ? null : new ArrayList<>();

        Iterator<GroupKey> groupKeyIterator = orderKeys != null ? orderKeys.iterator() : null;

        int counter = 0;

        for (Row row : sourceRows)
        {
            if (hitAcceptedRows)
                break;

            // The row's cell at getCellIndex() is loaded into the one-cell buffer that advance
            // copies whenever the ring needs a new slot.
            this.state.fillBuffer(row, this.getCellIndex());

            // In the replay call, targetRows and sourceRows are the same list, so rows are not
            // added twice.
            if (targetRows != sourceRows)
                targetRows.add(row);

            int orderFlag;
            if (groupKeyIterator != null)
            {
                GroupKey groupKey = groupKeyIterator.next();
                // The first row, and every row in ROWS mode, starts a new peer group without a
                // comparison.
                boolean indexInBuffer = previousOrderKey == null || this.state.isRowsMode();

                if (indexInBuffer)
                {
                    orderFlag = 1;
                    previousOrderKey = groupKey;
                }
                else
                {
                    // The flag is raised only for the comparison and is lowered in finally, even
                    // if compareTo throws.
                    groupKey.setFlag(true);
                    try
                    {
                        orderFlag = groupKey.compareTo(previousOrderKey, ec);
                        if (orderFlag != 0)
                        {
                            // previousOrderKey moves only when keys differ, so each row is
                            // compared with the first key of its current peer group.
                            previousOrderKey = groupKey;
                        }
                    }
                    finally
                    {
                        groupKey.setFlag(false);
                    }
                }

                if (orFlags != null)
                    orFlags.add(orderFlag);
            }
            else
            {
                // Replay: orderKeys is null, and the flag recorded by the first pass is read by
                // row position.
                orderFlag = (orFlags.get(counter));
            }

            if (orderFlag != 0)
            {
                if (partitionExpr != null)
                {
                    PartitionKey partKey = (PartitionKey) partitionExpr.computeResult(row);
                    partKey.setFlag(true);

                    Row partitionRow = this.partitionCache.get(partKey);
                    // Representative rows are compared by identity, so a different object from the
                    // cache marks the start of a new partition.
                    if (partitionRow != currentPartitionRow)
                    {
                        currentPartitionRow = (RowRef) partitionRow;

                        // A new partition starts: resolve the rows held back for the previous one
                        if (!isBounded && results.size() > 0)
                        {
                            aggregateRows(true, null, results, results, 0, results.size(), orFlags, null, ec, Integer.MAX_VALUE);
                            results.clear();
                            // The held rows spanned peerCount positions, so the offset passed to
                            // initialize moves past them.
                            partionOffset += peerCount;
                        }

                        isNewFrame = true;
                        hitAcceptedRows = targetRows.size() >= acceptedRows;
                        peerCount = partitionRow.getCount();
                    }
                }

                if (isBounded)
                {
                    // Peers with orderFlag 0 skip advance and share the current frame position.
                    this.state.advance(isNewFrame, peerCount);
                }
            }

            if (isBounded)
            {
                // Every ring slot is fed the current row; initialize also stores orderFlag into
                // precedingRows and isNewFrame into ignoreNulls for this evaluation.
                Iterator<Row> frameRows = this.state.getRows().iterator();
                while (frameRows.hasNext())
                {
                    Row iterRow = frameRows.next();
                    initialize(row, iterRow, orderFlag, isNewFrame, targetRows, partionOffset, peerCount);
                }

                // addValue runs after the slots have seen this row, so a result assigned
                // immediately already includes it.
                this.state.addValue(row);
                isNewFrame = false;
            }
            else
                results.add(row);

            counter++;
        }

        // resolve any last pending bounded rows
        if (isBounded)
            this.state.flush();
        else
            // resolve unbounded rows
            aggregateRows(true, null, results, results, 0, results.size(), orFlags, null, ec, Integer.MAX_VALUE);

        return targetRows;
    }

    @Override
    public boolean isVolatile()
    {
        // True for the six row functions listed above, or for any frame other than the default.
        return ROW_FUNCTIONS.contains(getName().toUpperCase()) || !state.isDefaultFrame();
    }

    @Override
    public String getKeyName()
    {
        return this.keyName;
    }

    @Override
    public String getValueName()
    {
        return this.valueName;
    }

    /**
     * ORDER BY without PARTITION BY.
     */
    private boolean isOrderOnly()
    {
        return this.orderExpr != null && this.partitionExpr == null;
    }

    @Override
    public void reset()
    {
        // A run starts from nothing: no default row, and not ready until process.
        this.defaultRow = null;
        this.markNotReady();

        if (this.partitionCache != null)
            this.partitionCache.clear();

        if (this.rowMap != null)
            this.rowMap.clear();
    }

    @Override
    public List<ExpressionNode> getChildren()
    {
        return super.getChildren();
    }

    @Override
    public void bind(ExecutionContext ec) throws Exception
    {
        super.bind(ec);

        List<ExpressionNode> children = this.getExpressions();
        if (children != null)
        {
            // Partition and order children are removed from the argument list through
            // replaceExpression, so the loop walks a copy. Each gets a fresh cache or row map, and
            // with several partition or order children the last one wins.
            List<ExpressionNode> childCopy = new ArrayList<>();
            childCopy.addAll(children);

            for (ExpressionNode child : childCopy)
            {
                if (child.isPartition())
                {
                    this.partitionCache = new SimpleValueCache(ec);
                    this.partitionExpr = child;
                    if (child instanceof NamedExpression)
                    {
                        this.keyName = ((NamedExpression) child).getKeyName();
                    }
                }
                else if (child.isOrder())
                {
                    this.rowMap = new RowMapImpl<>(ec);
                    this.orderExpr = child;
                    if (child instanceof NamedExpression)
                    {
                        this.valueName = ((NamedExpression) child).getValueName();
                    }
                }
                else
                {
                    continue;
                }

                this.replaceExpression(child, null);
            }
        }

        // A frame without partition is checked against the function
        if (state.hasFrame() && !this.hasBounds)
            ExpressionEvaluator.check(this.getName());

        accumulate(this.partitionExpr, this.orderExpr, state.hasFrame());
        // Left not ready here; process and evaluateWindow call markReady.
        this.markNotReady();
    }

    @Override
    protected List<Cell> getArguments(Row row) throws Exception
    {
        // With a null row, arguments come from rowsBase at the cells after currentIndex, one per
        // expression; for example, with currentIndex 2 and two expressions, cells 3 and 4 are
        // read.
        if (row != null)
            return super.getArguments(row);

        List<Cell> cells = null;

        if (getExpressions() != null)
        {
            cells = new ArrayList<>();
            for (int i = 0, j = this.currentIndex + 1; i < getExpressions().size(); i++, j++)
                cells.add(this.rowsBase.get(j));
        }

        return cells;
    }

    @Override
    protected Cell getCell(Row row) throws Exception
    {
        // A null row reads the value cell at currentIndex of rowsBase, the slot just before the
        // arguments.
        return row == null ? this.rowsBase.get(this.currentIndex) : super.getCell(row);
    }

    public int getPrecedingRows() throws Exception
    {
        return this.precedingRows;
    }

    public boolean isIgnoreNulls() throws Exception
    {
        return this.ignoreNulls;
    }

    public int getFrameSize() throws Exception
    {
        return this.frameSize;
    }

    @Override
    public void setCurrentIndex(int value)
    {
        this.currentIndex = value;
    }

    @Override
    public boolean isAggregate()
    {
        return false;
    }

    @Override
    public boolean isOrdered()
    {
        return false;
    }

    @Override
    public boolean isWindowed()
    {
        return true;
    }

    public Hashtable<String, Object> getOptions()
    {
        return options;
    }


    /**
     * The WindowState class maintains a state of the window
     */
    class WindowState
    {

        private final AggregateExpression owner;
        /**
         * One-cell template row refilled by fillBuffer for each source row; advance appends copies
         * of it as new ring slots.
         */
        private final Row buffer;
        /**
         * Queues of rows whose result waits for following rows, oldest first; each queue holds the
         * peers of one frame position.
         */
        private final WindowState.PendingQueues pending;
        /**
         * Ring of accumulator rows indexed modulo ringSize; the slot at headIndex holds the
         * current result, and the slot at tailIndex is reset for reuse.
         */
        private final List<Row> rows;
        private boolean rowsMode;
        private FrameBound startBound;
        private FrameBound endBound;
        private int columnIndex;
        /**
         * Frame offsets counted in rows; 1073741822 stands for unbounded, as set in initBounds.
         */
        private int preceding;
        private int following;
        /**
         * Both offsets capped at the partition size by setSize.
         */
        private int clippedFollowing;
        private int clippedPreceding;
        private int windowSize;
        private int ringSize;
        /**
         * Frame position within the partition, -1 before the first advance.
         */
        private int cursor;
        private int maxSize;
        private int frameSize;
        /**
         * Set by advance so that the next addValue opens a new pending queue; later rows of the
         * same position join that queue.
         */
        private boolean firstRow;

        WindowState(WindowSpec windowSpec, AggregateExpression owner) throws Exception
        {
            this.rows = new ArrayList<>();
            // Preset values only; initBounds overwrites them before the constructor returns.
            this.preceding = 1073741823;
            this.following = 0;
            this.clippedFollowing = 0;
            this.clippedPreceding = 0;
            this.cursor = -1;
            this.maxSize = 1073741823;
            this.firstRow = true;
            this.pending = this.new PendingQueues();

            // Without a window spec, rowsMode stays false and both bounds stay null, giving RANGE
            // from unbounded preceding to the current row.
            if (windowSpec != null)
            {
                rowsMode = windowSpec.getUnit().equals(FrameUnit.ROWS);
                startBound = windowSpec.getStart();
                endBound = windowSpec.getEnd();
            }

            this.owner = owner;
            columnIndex = 0;
            buffer = new ValueBuffer(columnIndex);
            initBounds();
        }

        private Exception boundaryError()
        {
            return ErrorFactory.create(new SqlError(ErrorCategory.STMT, "Boundary value should be a positive number of the integer type in the range 1-1073741822"));
        }

        /**
         * Accepts a typed literal only when its type code is INTEGER and it holds an Integer, or an
         * untyped numeric literal. Anything else throws boundaryError().
         */
        private int parseBoundary(BoundValue bound) throws Exception
        {
            int boundary;

            if (bound instanceof Literal)
            {
                Literal value = (Literal) bound;

                if (value.hasTypedValue())
                {
                    // only literals of the integer type are accepted
                    if (value.getTypeCode() != Types.INTEGER)
                        throw boundaryError();

                    Object obj = value.getValue();

                    if (!(obj instanceof Integer))
                        throw boundaryError();

                    boundary = (Integer) obj;
                }
                else
                {
                    NumericValue val = bound.getNumericValue();

                    if (val == null)
                        throw boundaryError();

                    // A -1 result falls outside the accepted range and is rejected below.
                    boundary = val.intValue(-1);
                }
            }
            else
                throw boundaryError();

            // Zero and negative offsets are rejected, as are values above 1073741822.
            if (boundary <= 0 || boundary > 1073741822)
                throw boundaryError();

            return boundary;
        }

        private void initBounds() throws Exception
        {
            // A missing start bound or UNBOUNDED PRECEDING gives 1073741822 and CURRENT ROW gives
            // 0; a missing end bound or CURRENT ROW gives 0 and UNBOUNDED FOLLOWING gives
            // 1073741822. For example, ROWS BETWEEN 2 PRECEDING AND 1 FOLLOWING gives preceding 2
            // and following 1.
            this.preceding = (this.startBound == null || this.startBound.getType().equals(FrameBoundType.UNBOUNDED_PRECEDING)) ? 1073741822 : (this.startBound.getType().equals(FrameBoundType.CURRENT_ROW) ? 0 : this.parseBoundary(this.startBound.getOffset()));
            this.following = (this.endBound == null || this.endBound.getType().equals(FrameBoundType.CURRENT_ROW)) ? 0 : (this.endBound.getType().equals(FrameBoundType.UNBOUNDED_FOLLOWING) ? 1073741822 : this.parseBoundary(this.endBound.getOffset()));
            // maxSize is the widest frame in rows: 4 for 2 preceding and 1 following. When both
            // sides are unbounded, 1073741822 * 2 + 1 = 2147483645 still fits in an int.
            this.maxSize = this.preceding + this.following + 1;
            this.frameSize = this.maxSize;
            this.windowSize = this.frameSize;
        }

        private void setSize(int size)
        {
            // With 2 preceding, 1 following and a 10-row partition: clippedPreceding is 2,
            // clippedFollowing 1, windowSize 4 and ringSize 4. With unbounded preceding and 5
            // rows: clippedPreceding is 5, windowSize 6 and ringSize 5.
            this.frameSize = size;
            this.clippedFollowing = Math.min(this.frameSize, this.following);
            this.clippedPreceding = Math.min(this.frameSize, this.preceding);
            this.windowSize = clippedFollowing + clippedPreceding + 1;
            this.ringSize = Math.min(this.maxSize, this.frameSize);
        }

        private void reset(int size) throws Exception
        {
            // Pending rows of the previous partition are resolved before the cursor and sizes
            // change.
            this.flush();
            this.cursor = -1;
            this.setSize(size);
            this.rows.clear();
        }

        private boolean isPastEnd()
        {
            // True when the frame reaches back past the partition start, as with unbounded
            // preceding: 6 > 5 + 0 in the 5-row example, so the head is slot 0, the tail is -1,
            // and one slot accumulates every row. For 2 preceding, 1 following and 10 rows, 4 > 11
            // is false and the ring rotates.
            return this.windowSize > (this.frameSize + this.clippedFollowing);
        }

        private int headIndex()
        {
            // In the rotating case at cursor 5, the head is max(0, 5 - 4 + 1) % 4 = 2 and the tail
            // is max(-1, 5 - 4) % 4 = 1. While the cursor is below windowSize the tail is -1,
            // since Java keeps the sign of -1 % n, so it matches no slot.
            return this.isPastEnd() ? 0 : (Math.max(0, this.cursor - this.windowSize + 1) % this.ringSize);
        }

        private int tailIndex()
        {
            return this.isPastEnd() ? -1 : (Math.max(-1, this.cursor - this.windowSize) % this.ringSize);
        }

        public boolean isRowsMode()
        {
            return this.rowsMode;
        }

        public boolean hasFrame()
        {
            return this.startBound != null || this.endBound != null;
        }

        public void fillBuffer(Row row, int column)
        {
            this.buffer.clear();
            this.buffer.setCount(row.getCount());
            this.buffer.add(row.get(column));
        }

        public void advance(boolean isNewFrame, int partitionCount) throws Exception
        {
            // A new partition first flushes and resizes. The cursor then moves one position, the
            // ring grows from the buffer until it covers both the head slot and preCount, and a
            // slot's accumulator is reset at the partition's first position or when the slot is
            // the tail being recycled.
            if (isNewFrame)
                reset(partitionCount);

            this.cursor++;
            this.firstRow = true;

            // preCount is how many slots the window needs so far: at cursor 5 with 2 preceding and
            // 1 following it is min(5, 3) = 3, so the ring grows until it has 4 slots.
            int preCount = cursor > 0 && !isPastEnd() ? Math.min(cursor, clippedFollowing + clippedPreceding) : 0;
            int headIndex = headIndex();
            int tailIndex = tailIndex();

            while (Math.max(headIndex, preCount) >= rows.size())
            {
                rows.add(buffer.copy());
            }

            Row row;
            for (int i = 0; i < rows.size(); i++)
            {
                row = rows.get(i);
                Accumulator acc = (Accumulator) row.get(this.columnIndex);

                // For a null-free owner, the slot's accumulator is replaced by a copy and the
                // owner computes on the slot row before the reset check; the accumulator written
                // back is that copy.
                if (this.owner.isNullFree())
                {
                    acc = acc.copy();
                    this.owner.computeResult(row);
                }

                if (this.cursor == 0 || i == tailIndex)
                    acc.reset();

                WindowExpression.setCell(row, this.columnIndex, acc);
            }
        }

        /**
         * Reads the head slot; unlike advance, this takes a copy when the owner is not null-free.
         */
        private Accumulator currentAccumulator() throws Exception
        {
            Accumulator accum = (Accumulator) rows.get(this.headIndex()).get(this.columnIndex);
            return this.owner.isNullFree() ? accum : accum.copy();
        }

        public void addValue(Row targetRow) throws Exception
        {
            Accumulator accum = currentAccumulator();

            // With no following rows, the current row's result is final at once.
            if (this.following <= 0)
            {
                WindowExpression.setCell(targetRow, owner.getCellIndex(), accum);
                return;
            }

            // addElements true means the row is only queued. It turns false when, at the first row
            // of a position, pending already holds following queues, and then the oldest queue
            // receives the current accumulator. With 1 following, position 0 opens queue Q0 and
            // returns; at position 1 one queue is pending, so Q1 is opened and Q0's rows get
            // position 1's head accumulator.
            boolean addElements = true;
            WindowState.RowQueue currentQueue;
            if (this.firstRow)
            {
                this.firstRow = false;

                if (this.pending.size() >= this.following)
                    addElements = false;

                currentQueue = this.pending.newQueue();
            }
            else
            {
                currentQueue = this.pending.current();
            }

            currentQueue.add(targetRow);
            if (addElements)
                return;

            WindowState.RowQueue resolvedQueue = this.pending.pollQueue();
            Row resolvedRow;
            while (resolvedQueue != null && (resolvedRow = resolvedQueue.poll()) != null)
            {
                WindowExpression.setCell(resolvedRow, owner.getCellIndex(), accum);
            }
        }

        public void flush() throws Exception
        {
            if (this.owner.isNullFree())
            {
                for (Row rw : this.rows)
                {
                    this.owner.computeResult(rw);
                }
            }

            // Rows still waiting at the end of a partition are resolved here. In RANGE mode the
            // size is first reset to the positions actually seen, cursor + 1. Each remaining queue
            // then moves the cursor one step and takes that step's head accumulator.
            if (!this.pending.isDrained())
            {
                if (!this.isRowsMode())
                {
                    this.setSize(this.cursor + 1);
                }

                while (!this.pending.isDrained())
                {
                    this.cursor++;

                    Accumulator accum = currentAccumulator();
                    WindowState.RowQueue currentQueue = this.pending.pollQueue();
                    Row targetRow;
                    while (currentQueue != null && (targetRow = currentQueue.poll()) != null)
                    {
                        WindowExpression.setCell(targetRow, owner.getCellIndex(), accum);
                    }
                }
            }
        }

        public boolean isDefaultFrame()
        {
            // True with no start bound, or for RANGE from UNBOUNDED PRECEDING to CURRENT ROW. A
            // missing end bound means CURRENT ROW, as in initBounds.
            return this.startBound == null || !this.isRowsMode() && this.startBound.getType().equals(FrameBoundType.UNBOUNDED_PRECEDING) && (this.endBound == null || this.endBound.getType().equals(FrameBoundType.CURRENT_ROW));
        }

        public List<Row> getRows()
        {
            return this.rows;
        }

        class PendingQueues extends ArrayDeque<WindowState.RowQueue>
        {
            /**
             * Last queue opened by newQueue; further peers of the same position are added to it.
             */
            private WindowState.RowQueue current;

            private PendingQueues()
            {
            }

            WindowState.RowQueue newQueue()
            {
                this.current = WindowState.this.new RowQueue();
                this.add(this.current);
                return this.current;
            }

            WindowState.RowQueue current()
            {
                return this.current;
            }

            WindowState.RowQueue pollQueue()
            {
                return this.poll();
            }

            boolean isDrained()
            {
                return this.isEmpty();
            }
        }

        class RowQueue
        {
            /**
             * Rows that share one frame position, and so one result, released in arrival order.
             */
            private Queue<Row> rows;

            private RowQueue()
            {
                this.rows = new LinkedList<>();
            }

            void add(Row row)
            {
                this.rows.add(row);
            }

            Row poll()
            {
                return this.rows.poll();
            }
        }
    }
}
