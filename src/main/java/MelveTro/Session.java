package MelveTro;

/** The session an SSL socket state is kept for. */
class Session
{
}
