package MelveTro;

/** An optional [1] flag: an empty element, present or not. */
class OptionalFlag extends BerOctetString
{
 OptionalFlag()
 {
  tag = 0xa1;
 }
}
