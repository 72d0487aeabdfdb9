package MelveTro;

/** An expression that can make a copy of itself. */
abstract class tje extends ExpressionNode
{
    protected abstract tje a() throws Exception;
}
