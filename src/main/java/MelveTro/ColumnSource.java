package MelveTro;

/** The source (the outer query) that a DerivedColumn's column comes from. */
class ColumnSource
{
}
