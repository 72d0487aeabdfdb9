package MelveTro;

/** Base of the select expressions. */
class SelectExpression
{
}
