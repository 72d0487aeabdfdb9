package MelveTro;

/** Checked exception of writing a BER element. */
class tla extends Exception
{
}
