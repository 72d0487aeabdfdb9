/*
 * An INTEGER element under tag 2, written and read as signed big-endian bytes.
 */
package MelveTro;

import java.math.BigInteger;

/** A BER INTEGER. */
class BerInteger extends BerElement
{
 int value;

 BerInteger()
 {
  tag = 2;
 }

 void write(BerBuffer out)
 {
  // Minimal two's-complement bytes: 300 gives 01 2C, and 128 gives 00 80 to keep the sign
  // positive.
  write(out, BigInteger.valueOf(value).toByteArray());
 }

 void setValue(byte[] x)
 {
  value = new BigInteger(x).intValue();
 }
}
