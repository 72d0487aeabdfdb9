package MelveTro;

/** Checked exception of writing a BER element. */
class BerException extends Exception
{
}
