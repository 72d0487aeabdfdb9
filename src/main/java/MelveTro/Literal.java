/*
 * Holds either an untyped token, which keeps its kind and text with type code OTHER, or a typed
 * value with its code; kind being null tells the two apart.
 */
package MelveTro;

import java.sql.Types;

/** A literal: an untyped token of some kind, or a value typed with its java.sql.Types code. */
class Literal implements BoundValue
{
    /**
     * Shared NULL literal: typed, value null, code Types.NULL.
     */
    private static final Literal NULL = new Literal(null, Types.NULL);
    private final TokenKind kind;
    private final Object value;
    private final int typeCode;

    Literal(TokenKind kind, String text)
    {
        this.kind = kind;
        this.value = text;
        this.typeCode = Types.OTHER;
    }

    Literal(Object value, int typeCode)
    {
        this.kind = null;
        this.value = value;
        this.typeCode = typeCode;
    }

    static Literal getNullValue()
    {
        return NULL;
    }

    boolean hasTypedValue()
    {
        return kind == null;
    }

    int getTypeCode()
    {
        return typeCode;
    }

    Object getValue()
    {
        return value;
    }

    @Override
    public NumericValue getNumericValue()
    {
        // Only a NUMBER token gives a number, built from its text; a typed value gives null even
        // when it is numeric.
        return kind == TokenKind.NUMBER ? new NumericValue((String) value) : null;
    }
}
