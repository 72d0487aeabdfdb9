package MelveTro;

/** The kinds of untyped literal tokens. */
enum TokenKind
{
    NUMBER
}
