package MelveTro;

/** A value that bounds a window frame. */
interface BoundValue
{
    /** The number an untyped numeric token spells, else null. */
    NumericValue getNumericValue();
}
