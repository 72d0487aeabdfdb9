package MelveTro;

/** An optional [0] element of raw bytes. */
class OptionalBytes extends BerOctetString
{
 OptionalBytes()
 {
  tag = 0xa0;
 }
}
