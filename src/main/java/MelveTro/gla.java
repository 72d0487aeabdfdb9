package MelveTro;

import static java.nio.charset.StandardCharsets.UTF_8;

/** A UTF-8 text as a BER OCTET STRING, such as a host name. */
class gla extends ai
{
 String a;

 gla()
 {
  m = 4;
 }

 void a(tk out)
 {
  a(out, a.getBytes(UTF_8));
 }

 void c(byte[] x)
 {
  a = new String(x, UTF_8);
 }
}
