package MelveTro;

/** A BER OCTET STRING of raw bytes, such as the login packet's trailer. */
class BerOctetString extends BerElement
{
 byte[] value = {};

 BerOctetString()
 {
  tag = 4;
 }

 void write(BerBuffer out)
 {
  write(out, value);
 }

 void setValue(byte[] x)
 {
  value = x;
 }
}
