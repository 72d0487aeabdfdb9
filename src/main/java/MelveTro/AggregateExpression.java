/*
 * Wraps one SQL aggregate call such as COUNT, SUM or AVG: it holds one main operand plus extra
 * operands, and passes each row's value to a per-function accumulator. The constructor takes the
 * function name from the SelectQuery and stores that query as the first extra argument.
 * replaceExpression then fills the main operand and appends further arguments. bind binds every
 * operand and picks the accumulator. evaluateRow feeds rows to the accumulator, and computeResult
 * reads the total from the slot given by getAccumulatorIndex(). The main operand must be set
 * before bind, and bind must run before evaluation, aggregate, accumulate or buildFrame.
 */
package MelveTro;

import java.util.ArrayList;
import java.util.List;

/**
 * Aggregate call over one main operand held in expression, plus further operands in arguments. The
 * accumulator used per row is chosen from getName() when the expression is bound.
 */
public class AggregateExpression extends FunctionExpression implements Aggregator
{
   /**
    * Static, so it is shared by every instance: generated labels keep counting up across all
    * aggregate expressions.
    */
   private static int aliasCounter = 1;

   private SelectQuery context;
   private ExpressionNode expression;
   private List<ExpressionNode> arguments;
   private ExpressionEvaluator evaluator;
   /**
    * Set to true in bind and never set back to false, so one nullable argument makes refreshValues
    * re-evaluate the arguments for every row.
    */
   private boolean hasNullableArgs;
   /**
    * Argument values for the current row; without nullable arguments they are evaluated once, on
    * the first row, and then reused.
    */
   private List<Cell> values;
   private int cellIndex;
   private int displaySize;
   private Frame columnDescriptor;
   /**
    * While false, evaluateRow passes null to the accumulator and does not evaluate the operand.
    */
   private boolean initialized;
   private boolean starArgument = false;

   public AggregateExpression(SelectQuery context, Expression parent)
   {
      super(context.getFunctionName(), parent);
      this.context       = context;
      addExpression(context);
      markReady();
   }

   protected void markReady()
   {
      initialized = true;
   }

   protected void markNotReady()
   {
      initialized = false;
   }

   /**
    * Hands the window binding to the accumulator under this function's name with the main operand,
    * so bind must already have created the evaluator.
    */
   protected void accumulate(Expression partition, Expression order, boolean framed) throws Exception
   {
      evaluator.bindWindow(getName(), expression, partition, order, framed);
   }

   public boolean isWildcard()
   {
      return expression instanceof Wildcard;
   }

   @Override
   public void aggregate(Row valueSource, boolean fresh)
   {
         // Points the accumulator at this aggregate's slot in valueSource, as given by
         // getAccumulatorIndex().
         evaluator.setTarget(valueSource, getAccumulatorIndex(), fresh);
   }

   protected Cell getCell(Row row) throws Exception
   {
      return expression.evaluate(row);
   }

   public boolean isNullable()
   {
      return hasNullableArgs;
   }

   /**
    * Re-evaluates when nothing is cached yet or when any argument may be null; otherwise the first
    * row's values stay.
    */
   private void refreshValues(Row row) throws Exception
   {
      if  ((values == null) || isNullable())
         values = getArguments(row);
   }

   /**
    * Returns null when there are no extra arguments, otherwise a new list of their values in
    * argument order.
    */
   protected List<Cell> getArguments(Row row) throws Exception
   {
      List<Cell> values = null;
      if (arguments != null)
      {
         values = new ArrayList();
         for (ExpressionNode arg : arguments)
            values.add(arg.evaluate(row));
      }
      return values;
   }

   /**
    * The FunctionNames.COUNT and FunctionNames.COUNT_BIG branches come before the star check, so
    * only those two accept '*'. Any other name with a '*' operand fails with ErrorCategory.STMT. A
    * name matching no branch gets a ValueFunction built with null.
    */
   protected ExpressionEvaluator createFunction(ExpressionNode expression, ExecutionContext rows) throws Exception
   {
      // Describes the main operand; only the typed accumulators receive it, while the COUNT and
      // COUNT_BIG ones are built without it.
      Frame cd  = expression.createFrame(-1, 0);
      if (Strings.equalsIgnoreCase(getName(), FunctionNames.COUNT ))
         return new CountFunction(this, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.COUNT_BIG ))
         return new CountBigFunction(this, rows);
      else if (starArgument)
         throw ErrorFactory.create(new SqlError(ErrorCategory.STMT, "Aggregate function " + getName().toUpperCase()  + " cannot contain '*' argument"));
      // Reached only when the operand is not '*', or when the name is COUNT or COUNT_BIG, which
      // already returned.
      if (Strings.equalsIgnoreCase(getName(), FunctionNames.AVG))
         return new AvgFunction(this, cd, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.STDEV ))
         return new StdevFunction(this, cd, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.STDEVP ))
         return new StdevpFunction(this, cd, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.MIN ))
         return new MinFunction(this, cd, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.MAX ))
         return new MaxFunction(this, cd, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.LAST ))
         return new LastFunction(this, cd, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.FIRST ))
         return new FirstFunction(this, cd, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.VARP ))
         return new VarpFunction(this, cd, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.VAR ))
         return new VarFunction(this, cd, rows);
      else if (Strings.equalsIgnoreCase(getName(), FunctionNames.SUM ))
         return new SumFunction(this, cd, rows);
      else
         return new ValueFunction(null, cd, rows);
   }

   protected boolean isAtEnd()
   {
      return evaluator.isAtEnd();
   }

   protected boolean isAtStart()
   {
      return evaluator.isAtStart();
   }

   @Override
   public void bind(ExecutionContext rows) throws Exception
   {
      // The main expression must already be set through replaceExpression(current, replacement) before binding.
      Checks.require(expression != null);
      // The main operand is bound first, then each extra argument.
      expression.bind(rows);
      if (arguments != null)
      {
         for (ExpressionNode arg : arguments)
         {
            arg.bind(rows);
            // An argument counts as nullable unless isNullFree(), E() or F() is true. One such argument
            // turns off value caching.
            if (!arg.isNullFree() && !arg.E() && !arg.F())
               hasNullableArgs = true;
         }
      }
      // Created last, after all operands are bound and starArgument and the name are final.
      evaluator = createFunction(expression, rows);
   }

   @Override
   protected Cell evaluateRow(Row row) throws Exception
   {
      if (!initialized)
      {
         return(evaluator.addValue(null));
      }
      // The main operand is evaluated first, and refreshValues runs before addValue, so
      // getValues() holds this row's arguments when the accumulator takes the cell.
      Cell cell = getCell(row);
      refreshValues(row);
      return(evaluator.addValue(cell));
   }

   protected int getAccumulatorIndex()
   {
      return(getIndex());
   }

   @Override
   public Cell computeResult(Row row) throws Exception
   {
      // Brings each argument's result up to date before the accumulator's total is read from this
      // expression's slot.
      if (arguments != null)
      {
         for (ExpressionNode arg : arguments)
            arg.computeResult(row);
      }
      return evaluator.getResult(row, getAccumulatorIndex());
   }

   private void setExpression(ExpressionNode arg)
   {
      if (arg != null)
      {
         // A '*' column is replaced by the literal 1. It keeps the column's label, or gets getName()
         // plus "_" plus the counter when Strings.isEmpty accepts the label; e.g. "COUNT" and 1 give
         // "COUNT_1".
         if (arg instanceof NamedColumn)
         {
            NamedColumn fc = (NamedColumn)arg;
            if (Strings.equalsIgnoreCase(fc.getName(), "*" ))
            {
               starArgument = true;
               String lbl = fc.getLabel();
               if (Strings.isEmpty(lbl))
                  lbl = getName() + "_" + aliasCounter++;
               // The literal 1 makes each row count as one non-null value, so COUNT(*) counts
               // rows.
               Literal tkn = new Literal(TokenKind.NUMBER, "1");
               arg = new ColumnRef(tkn, this, lbl);
            }
         }
         else
         if (arg instanceof Wildcard)
            starArgument = ((Wildcard)arg).isBare();
      }
      // Set even when arg is null, which clears the main operand.
      expression = arg;
   }

   private void addExpression(ExpressionNode arg)
   {
      if (arguments == null)
         arguments = new ArrayList();
      arguments.add(arg);
   }

   /**
    * Only the first identical (==) entry is replaced, or removed when toAdd is null. An emptied
    * list becomes null, which getArguments turns into null values.
    */
   private void removeExpression(ExpressionNode toRemove, ExpressionNode toAdd)
   {
      if (arguments == null)
         return;
      for (int i = 0; i < arguments.size(); i++)
      {
         ExpressionNode arg = arguments.get(i);
         // Matches by identity (==), not by equals, so an equal but separate node is not found.
         if (toRemove == arg)
         {
            if (toAdd == null)
               arguments.remove(i);
            else
               arguments.set(i, toAdd);
            break;
         }
      }
      // Removing the last argument sets the list to null, which getArguments and computeResult
      // treat as having no arguments.
      if (arguments.size() == 0)
         arguments = null;
   }

   protected List<ExpressionNode> getExpressions()
   {
      return(arguments);
   }

   public List<Cell> getValues()
   {
      return(values);
   }

   public SelectQuery getContext()
   {
      return context;
   }

   @Override
   public void replaceExpression(ExpressionNode current, ExpressionNode replacement)
   {
      // A null current adds a node: the first one becomes the main operand and the rest are
      // appended to arguments. For example, replaceExpression(null, a) followed by
      // replaceExpression(null, b) gives expression a and arguments [context, b].
      if (current == null)
      {
         if (expression == null)
            setExpression(replacement);
         else
            addExpression(replacement);
      }
      else
      if (current == expression)
         setExpression(replacement);
      else
         removeExpression(current, replacement);
   }

   @Override
   public List<ExpressionNode> getChildren()
   {
      // Returns null while there is no main operand, even though the constructor already put the
      // query into arguments; otherwise the main operand comes first.
      if (expression == null)
         return(null);
      else
      {
         List<ExpressionNode> refs = new ArrayList();
         refs.add(expression);
         if (arguments != null)
            refs.addAll(arguments);
         return(refs);
      }
   }

   @Override
   public int hashCode()
   {
      return(super.hashCode());
   }

   @Override
   public boolean isNullFree()
   {
      // A '*' operand is never reported null-free, even though it is replaced by the literal 1.
      return(!starArgument && (expression != null) && expression.isNullFree());
   }

   @Override
   public boolean isOrdered()
   {
      return(false);
   }

   @Override
   public boolean isAggregate()
   {
      return(true);
   }

   @Override
   public String getColumnName()
   {
      return(expression.getColumnName());
   }

   @Override
   public boolean isAverage()
   {
      // Stays false until bind has created the evaluator.
      return((evaluator != null) && (evaluator instanceof AvgFunction));
   }

   @Override
   public boolean isCount()
   {
      // Checks the name only, so COUNT_BIG gives false.
      return(Strings.equalsIgnoreCase(getName(), FunctionNames.COUNT ));
   }

   @Override
   public String getLabel()
   {
      return context.getAlias();
   }

   @Override
   public int getCellIndex()
   {
      return cellIndex;
   }

   @Override
   public void setCellIndex(int index)
   {
      cellIndex = index;
   }

   @Override
   public int getDisplaySize()
   {
      return displaySize;
   }

   @Override
   public void setDisplaySize(int size)
   {
      displaySize = size;
   }

   @Override
   public Expression[] w()
   {
      return(new Expression[]{this});
   }

   @Override
   protected Frame buildFrame(int id, int select)
   {
      // Built once and cached, so id and select on later calls are ignored; the first call needs
      // the evaluator from bind.
      if (columnDescriptor == null)
      {
         int colType = evaluator.getType();
         int prec = evaluator.getPrecision(colType, true);
         int scale = evaluator.getScale(colType, true);
         int displaySize = evaluator.getDisplaySize(colType, prec, true);
         columnDescriptor = new Frame(id, "" , "" , "" , "" , getName(), getLabel(), colType, 0,
                                             prec, displaySize, scale, false, false, false, true,
                                             true, false, false, null, null, null);
      }
      return(columnDescriptor);
   }
}
