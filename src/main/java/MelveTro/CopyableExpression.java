package MelveTro;

/** An expression that can make a copy of itself. */
abstract class CopyableExpression extends ExpressionNode
{
    protected abstract CopyableExpression copy() throws Exception;
}
