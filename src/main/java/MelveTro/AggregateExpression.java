package MelveTro;

import java.util.ArrayList;
import java.util.List;

/**
 * Aggregate call over one main operand held in expression, plus further operands in arguments. The
 * accumulator used per row is chosen from A() when the expression is bound.
 */
public class AggregateExpression extends sbe implements zee
{
   /**
    * Static, so shared by all instances. It is the numeric suffix of labels generated for '*'
    * operands.
    */
   private static int aliasCounter = 1;

   private trb context;
   private rfe expression;
   private List<rfe> arguments;
   private nbe evaluator;
   private boolean hasNullableArgs;
   private List<kge> values;
   private int scale;
   private int displaySize;
   private fpb columnDescriptor;
   private boolean initialized;
   private boolean starArgument = false;

   public AggregateExpression(trb context, sfe tarb)
   {
      super(context.c(), tarb);
      this.context       = context;
      // The context goes into arguments first, so arguments is non-null from construction until
      // removeExpression empties it.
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

   protected void accumulate(sfe ts, sfe arg, boolean hasNullsFree) throws Exception
   {
      evaluator.a(A(), expression, ts, arg, hasNullsFree);
   }

   public boolean isWildcard()
   {
      return expression instanceof hde;
   }

   @Override
   public void a(age valueSource, boolean hasNullsFree)
   {
         evaluator.b(valueSource, getScale(), hasNullsFree);
   }

   protected kge evaluateArgument(age row) throws Exception
   {
      return expression.e(row);
   }

   public boolean isNullable()
   {
      return hasNullableArgs;
   }

   private void refreshValues(age row) throws Exception
   {
      // Argument values are cached after the first row. They are evaluated again on every row only
      // when some argument is nullable.
      if  ((values == null) || isNullable())
         values = evaluateAll(row);
   }

   protected List<kge> evaluateAll(age row) throws Exception
   {
      List<kge> values = null;
      if (arguments != null)
      {
         values = new ArrayList();
         for (rfe arg : arguments)
            values.add(arg.e(row));
      }
      return values;
   }

   /**
    * The kde.k and kde.l branches come before the star check, so only those two accept '*'. Any
    * other name with a '*' operand fails with 393217. A name matching no branch gets an ade built
    * with null.
    */
   protected nbe createAccumulator(rfe expression, xfe rows) throws Exception
   {
      // Taken with id -1 and select 0. It is computed even for the first two branches, which
      // ignore it.
      fpb cd  = expression.b(-1, 0);
      if (cle.c(A(), kde.k ))
         return new rce(this, rows);
      else if (cle.c(A(), kde.l ))
         return new sce(this, rows);
      else if (starArgument)
         throw ggb.a(new hnb(393217, "Aggregate function " + A().toUpperCase()  + " cannot contain '*' argument"));
      if (cle.c(A(), kde.b))
         return new qbe(this, cd, rows);
      else if (cle.c(A(), kde.e ))
         return new kle(this, cd, rows);
      else if (cle.c(A(), kde.f ))
         return new lle(this, cd, rows);
      else if (cle.c(A(), kde.c ))
         return new hke(this, cd, rows);
      else if (cle.c(A(), kde.d ))
         return new ike(this, cd, rows);
      else if (cle.c(A(), kde.j ))
         return new ohe(this, cd, rows);
      else if (cle.c(A(), kde.i ))
         return new jhe(this, cd, rows);
      else if (cle.c(A(), kde.h ))
         return new nke(this, cd, rows);
      else if (cle.c(A(), kde.g ))
         return new khe(this, cd, rows);
      else if (cle.c(A(), kde.m ))
         return new jke(this, cd, rows);
      else
         return new ade(null, cd, rows);
   }

   protected boolean isAtEnd()
   {
      return evaluator.e();
   }

   protected boolean isAtStart()
   {
      return evaluator.f();
   }

   @Override
   public void a(xfe rows) throws Exception
   {
      // The main expression must already be set through a(current, replacement) before binding.
      wce.a(expression != null);
      expression.a(rows);
      if (arguments != null)
      {
         for (rfe arg : arguments)
         {
            arg.a(rows);
            // An argument counts as nullable unless n(), E() or F() is true. One such argument
            // turns off value caching.
            if (!arg.n() && !arg.E() && !arg.F())
               hasNullableArgs = true;
         }
      }
      // Created only after binding, so the choice sees the bound expression and starArgument.
      evaluator = createAccumulator(expression, rows);
   }

   @Override
   protected kge c(age row) throws Exception
   {
      // While not ready, the row is not evaluated and the accumulator receives null.
      if (!initialized)
      {
         kge tmp = evaluator.a((kge) null);
         return(tmp);
      }
      // The argument is evaluated and the cached values refreshed before the accumulator sees the
      // value.
      kge tmp = evaluateArgument(row);
      refreshValues(row);
      tmp = evaluator.a(tmp);
      return(tmp);
   }

   protected int getScale()
   {
      return(u());
   }

   @Override
   public kge d(age row) throws Exception
   {
      if (arguments != null)
      {
         for (rfe arg : arguments)
            arg.d(row);
      }
      return evaluator.a(row, getScale());
   }

   private void setExpression(rfe arg)
   {
      if (arg != null)
      {
         // A '*' column is replaced by the literal 1. It keeps the column's label, or gets A()
         // plus "_" plus the counter when cle.a accepts the label; e.g. "COUNT" and 1 give
         // "COUNT_1".
         if (arg instanceof tfe)
         {
            tfe fc = (tfe)arg;
            if (cle.c(fc.e(), "*" ))
            {
               starArgument = true;
               String lbl = fc.t();
               if (cle.a(lbl))
                  lbl = A() + "_" + aliasCounter;
               aub tkn = new aub(bub.NUMBER, "1");
               arg = new lee(tkn, this, lbl);
            }
         }
         else
         if (arg instanceof hde)
            starArgument = ((hde)arg).a();
      }
      expression = arg;
   }

   private void addExpression(rfe arg)
   {
      if (arguments == null)
         arguments = new ArrayList();
      arguments.add(arg);
   }

   /**
    * Only the first identical (==) entry is replaced, or removed when toAdd is null. An emptied
    * list becomes null, which evaluateAll turns into null values.
    */
   private void removeExpression(rfe toRemove, rfe toAdd)
   {
      if (arguments == null)
         return;
      for (int i = 0; i < arguments.size(); i++)
      {
         rfe arg = arguments.get(i);
         if (toRemove == arg)
         {
            if (toAdd == null)
               arguments.remove(i);
            else
               arguments.set(i, toAdd);
            break;
         }
      }
      if (arguments.size() == 0)
         arguments = null;
   }

   protected List<rfe> getExpressions()
   {
      return(arguments);
   }

   public List<kge> getValues()
   {
      return(values);
   }

   public trb getContext()
   {
      return context;
   }

   @Override
   public void a(rfe current, rfe replacement)
   {
      // A null current appends: the first operand becomes the expression and later ones go to
      // arguments.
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
   public List<rfe> m()
   {
      // Null until the expression is set; otherwise the expression comes first, followed by the
      // arguments.
      if (expression == null)
         return(null);
      else
      {
         List<rfe> refs = new ArrayList();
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
   public boolean n()
   {
      // A '*' operand never reports true here, whatever the expression says.
      return(!starArgument && (expression != null) && expression.n());
   }

   @Override
   public boolean o()
   {
      return(false);
   }

   @Override
   public boolean p()
   {
      return(true);
   }

   @Override
   public String q()
   {
      String colName = expression.q();
      return(colName);
   }

   @Override
   public boolean r()
   {
      return((evaluator != null) && (evaluator instanceof qbe));
   }

   @Override
   public boolean s()
   {
      return(cle.c(A(), "COUNT" ));
   }

   @Override
   public String t()
   {
      return context.d();
   }

   @Override
   public int u()
   {
      return scale;
   }

   @Override
   public void a(int scale)
   {
      this.scale = scale;
   }

   @Override
   public int v()
   {
      return displaySize;
   }

   @Override
   public void b(int sze)
   {
      displaySize = sze;
   }

   @Override
   public sfe[] w()
   {
      return(new sfe[]{this});
   }

   @Override
   protected fpb a(int id, int select)
   {
      // Built once with the id of the first call and then reused; ids passed later are ignored.
      if (columnDescriptor == null)
      {
         int colType = evaluator.c();
         int prec = evaluator.a(colType, true);
         int scale = evaluator.b(colType, true);
         int displaySize = evaluator.a(colType, prec, true);
         columnDescriptor = new fpb(id, "" , "" , "" , "" , A(), t(), colType, 0,
                                             prec, displaySize, scale, false, false, false, true,
                                             true, false, false, null, null, null);
      }
      return(columnDescriptor);
   }
}
