package MelveTro;

import static java.nio.charset.StandardCharsets.UTF_8;

/** A UTF-8 text as a BER OCTET STRING, such as a host name. */
class BerString extends BerElement
{
 String value;

 BerString()
 {
  tag = 4;
 }

 void write(BerBuffer out)
 {
  write(out, value.getBytes(UTF_8));
 }

 void setValue(byte[] x)
 {
  value = new String(x, UTF_8);
 }
}
