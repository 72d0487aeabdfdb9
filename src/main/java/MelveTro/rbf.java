package MelveTro;

/** Base of the select expressions. */
class rbf
{
}
