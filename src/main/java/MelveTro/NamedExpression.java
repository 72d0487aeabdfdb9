package MelveTro;

/** An expression with the names its caches are shared under. */
interface NamedExpression
{
    String getKeyName();

    String getValueName();
}
