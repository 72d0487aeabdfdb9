package MelveTro;

/** The kinds of untyped literal tokens. */
enum bub
{
    NUMBER
}
