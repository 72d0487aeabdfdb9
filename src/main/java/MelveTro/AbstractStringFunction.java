package MelveTro;

/** Abstract base of the string functions. */
abstract class AbstractStringFunction
{
}
