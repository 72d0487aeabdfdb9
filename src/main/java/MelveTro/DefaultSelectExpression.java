package MelveTro;

/**
 * Declares nothing of its own; all behaviour comes from SelectExpression.
 */
public class DefaultSelectExpression extends SelectExpression
{
}
