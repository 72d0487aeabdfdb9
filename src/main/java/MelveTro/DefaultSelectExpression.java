package MelveTro;

/**
 * Declares nothing of its own; all behaviour comes from rbf.
 */
public class DefaultSelectExpression extends rbf
{
}
