package MelveTro;

import java.math.BigInteger;

/** A BER INTEGER. */
class ve extends ai
{
 int a;

 ve()
 {
  m = 2;
 }

 void a(tk out)
 {
  a(out, BigInteger.valueOf(a).toByteArray());
 }

 void c(byte[] x)
 {
  a = new BigInteger(x).intValue();
 }
}
