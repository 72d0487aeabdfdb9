/*
 * Throws an IllegalStateException, with no message, when the condition is false.
 */
package MelveTro;

/** State checks. */
class Checks
{
    static void require(boolean condition)
    {
        if (!condition)
            throw new IllegalStateException();
    }
}
