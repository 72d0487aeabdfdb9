package MelveTro;

/** State checks. */
class wce
{
    static void a(boolean condition)
    {
        if (!condition)
            throw new IllegalStateException();
    }
}
