/*
 * Names of the aggregate and window functions; ExpressionEvaluator compares them
 * case-insensitively.
 */
package MelveTro;

/** Names of the aggregate and window functions. */
final class FunctionNames
{
    static final String COUNT = "COUNT";
    static final String COUNT_BIG = "COUNT_BIG";
    static final String AVG = "AVG";
    static final String MIN = "MIN";
    static final String MAX = "MAX";
    static final String STDEV = "STDEV";
    static final String STDEVP = "STDEVP";
    static final String VAR = "VAR";
    static final String VARP = "VARP";
    static final String FIRST = "FIRST";
    static final String LAST = "LAST";
    static final String SUM = "SUM";
    /**
     * ROW_NUMBER, RANK and DENSE_RANK are the ranking names: binding them without ORDER BY fails,
     * and so does giving them a frame.
     */
    static final String ROW_NUMBER = "ROW_NUMBER";
    static final String RANK = "RANK";
    static final String DENSE_RANK = "DENSE_RANK";
    static final String FIRST_VALUE = "FIRST_VALUE";
    static final String LAST_VALUE = "LAST_VALUE";
    static final String NTH_VALUE = "NTH_VALUE";
}
